// Stand-in for ExoPlayer 2's AudioRendererEventListener (not served): audio renderer events and their dispatcher.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface AudioRendererEventListener {
    final class EventDispatcher {
        public static void f(EventDispatcher dispatcher, DecoderCounters counters) {
        }
    }
}

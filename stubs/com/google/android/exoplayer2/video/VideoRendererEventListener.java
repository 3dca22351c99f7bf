// Stand-in for ExoPlayer 2's VideoRendererEventListener (not served): video renderer events and their dispatcher.
package com.google.android.exoplayer2.video;

import android.view.Surface;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface VideoRendererEventListener {
    final class EventDispatcher {
        public static void e(EventDispatcher dispatcher, Surface surface) {
        }

        public static void f(EventDispatcher dispatcher, DecoderCounters counters) {
        }
    }
}

// Stand-in for ExoPlayer 2's DecoderCounters (not served): decoder counters.
package com.google.android.exoplayer2.decoder;

public class DecoderCounters {
}

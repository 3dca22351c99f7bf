// Stand-in for ExoPlayer 2's SsMediaSource (not served): a SmoothStreaming source.
package com.google.android.exoplayer2.source.smoothstreaming;

public class SsMediaSource {
    public static void a(SsMediaSource source) {
    }
}

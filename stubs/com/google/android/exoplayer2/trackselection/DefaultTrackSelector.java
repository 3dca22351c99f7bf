// Stand-in for ExoPlayer 2's DefaultTrackSelector (not served): the track selector and its parameters.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    public static class Parameters {
    }
}

// Stand-in for ExoPlayer 2's TrackGroupArray (not served): the track groups of a source.
package com.google.android.exoplayer2.source;

public class TrackGroupArray {
}

// Stand-in for ExoPlayer 2's DefaultTimeBar (not served): the player time bar.
package com.google.android.exoplayer2.ui;

public class DefaultTimeBar {
    public static void a(DefaultTimeBar timeBar) {
    }
}

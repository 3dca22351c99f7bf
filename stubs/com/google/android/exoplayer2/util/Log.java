// Stand-in for ExoPlayer 2's Log (not served): logging through android.util.Log.
package com.google.android.exoplayer2.util;

/**
 * Always logs, unlike ExoPlayer, which skips it when its level is above info.
 */
public final class Log {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }
}

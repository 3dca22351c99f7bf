/*
 * getInt and getAdMode both forward to getUserStatus, so all three read the same "premium" key.
 */
package app.media.util;

import android.content.SharedPreferences;

/** Reads the signed-in user's status from the app's preferences: 1 premium, 0 not. */
public final class PrefUtils {
    public static final String PREMIUM = "premium";

    public static int getUserStatus(SharedPreferences prefs) {
        // A missing key reads as 0, the non-premium value.
        return prefs.getInt(PREMIUM, 0);
    }

    public static int getInt(SharedPreferences prefs) {
        return getUserStatus(prefs);
    }

    /** 1 when the user plays without ads. */
    public static int getAdMode(SharedPreferences prefs) {
        return getUserStatus(prefs);
    }
}

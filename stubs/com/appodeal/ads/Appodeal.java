// Stand-in for Appodeal's Appodeal (not served): the SDK entry; showing completes at once on the main thread.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Here initialize only stores the key and show returns true with nothing loaded; Appodeal's show
 * returns false until an ad loads.
 */
public final class Appodeal {
    public static final int REWARDED_VIDEO = 1;

    private static RewardedVideoCallbacks rewardedVideoCallbacks;

    /** The app key of the last initialize. */
    public static String appKey;

    public static void initialize(Activity activity, String appKey, int adTypes) {
        Appodeal.appKey = appKey;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static boolean show(Activity activity, int adType) {
        if (adType != REWARDED_VIDEO) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            RewardedVideoCallbacks callbacks = rewardedVideoCallbacks;
            if (callbacks == null) {
                return;
            }
            callbacks.onRewardedVideoShown();
            callbacks.onRewardedVideoFinished(0, "");
            callbacks.onRewardedVideoClosed(true);
        });
        return true;
    }
}

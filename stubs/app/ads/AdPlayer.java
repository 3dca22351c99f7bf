// Stand-in for a Vungle-like SDK's entry (not served): loads and plays ads by placement; both complete at once on the main thread.
package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.ads.callback.AdLoadCallback;
import app.ads.callback.RewardedAdCallback;

public final class AdPlayer {
    public static void loadAd(String placementId, AdLoadCallback callback) {
        post(() -> callback.onAdLoad(placementId));
    }

    public static void playAd(String placementId, RewardedAdCallback callback) {
        post(() -> {
            callback.onAdStart(placementId);
            callback.onAdViewed(placementId);
            callback.onAdRewarded(placementId);
            callback.onAdEnd(placementId, true, false);
            callback.onAdEnd(placementId);
        });
    }

    private static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}

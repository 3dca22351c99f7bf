/*
 * Asks AdPlayer.loadAd for an interstitial ad and reports to an OnAdComplete. A failed load calls
 * onComplete(false) straight away, on the thread the error arrives on. A successful one posts a
 * TaskRunnable wrapping the listener to the main looper, and success travels through that
 * runnable.
 */
package app.ads;

import android.os.Handler;
import android.os.Looper;

import app.ads.callback.AdLoadCallback;
import app.ads.error.AdError;
import app.dispatch.TaskRunnable;

/** Loads a interstitial ad for a placement; the callback learns whether one loaded. */
public final class InterstitialAdLoader {
    /**
     * The outcome receiver, reached by the listener through its loader field.
     */
    public final OnAdComplete callback;

    public InterstitialAdLoader(OnAdComplete callback) {
        this.callback = callback;
    }

    public void load(String placementId) {
        // Each load gets its own listener tied to this loader.
        AdPlayer.loadAd(placementId, new AdListener(this));
    }

    public static final class AdListener implements AdLoadCallback {
        public final InterstitialAdLoader loader;

        public AdListener(InterstitialAdLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onAdLoad(String placementId) {
            // Hops to the main thread before anything runs for a loaded ad.
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(this));
        }

        @Override
        public void onError(String placementId, AdError error) {
            loader.callback.onComplete(false);
        }
    }
}

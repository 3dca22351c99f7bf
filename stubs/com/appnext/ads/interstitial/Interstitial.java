// Stand-in for Appnext's Interstitial (not served): loads and shows at once on the main thread, reporting to the callbacks set; no creative.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

/**
 * Nothing is fetched: loadAd reports adLoaded with a null creative type for any non-empty
 * placement, where Appnext requests an ad over the network, and the clicked callback is never
 * called.
 */
public class Interstitial {
    private final String placementId;
    private OnAdLoaded loaded;
    private OnAdOpened opened;
    private OnAdClosed closed;
    private OnAdClicked clicked;
    private OnAdError error;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        loaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        opened = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closed = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        clicked = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        error = callback;
    }

    /** Without a placement there is no ad to serve: the error callback hears of it. */
    public void loadAd() {
        post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (error != null) {
                    error.adError("No ad for this placement");
                }
            } else if (loaded != null) {
                loaded.adLoaded(placementId, null);
            }
        });
    }

    public void showAd() {
        post(() -> {
            if (opened != null) {
                opened.adOpened();
            }
            if (closed != null) {
                closed.onAdClosed();
            }
        });
    }

    private static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}

// Stand-in for Appnext's Interstitial (not served): loads and shows at once on the main thread, reporting to the callbacks set.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
    private final String placementId;
    private OnAdLoaded loaded;
    private OnAdOpened opened;
    private OnAdClosed closed;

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

    public void loadAd() {
        post(() -> {
            if (loaded != null) {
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

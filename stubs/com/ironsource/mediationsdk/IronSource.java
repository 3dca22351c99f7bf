// Stand-in for IronSource's IronSource (not served): the SDK entry; an interstitial loads and shows at once on the main thread.
package com.ironsource.mediationsdk;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.sdk.InterstitialListener;

/**
 * loadInterstitial reports ready without fetching and placement names are ignored; IronSource
 * loads over the network.
 */
public final class IronSource {
    private static InterstitialListener listener;

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void loadInterstitial() {
        post(() -> listener.onInterstitialAdReady());
    }

    public static void showInterstitial() {
        post(() -> {
            listener.onInterstitialAdOpened();
            listener.onInterstitialAdShowSucceeded();
            listener.onInterstitialAdClosed();
        });
    }

    public static void showInterstitial(String placementName) {
        showInterstitial();
    }

    private static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                report.run();
            }
        });
    }
}

// Stand-in for Google Mobile Ads' AdLoader (not served): a native ad loads at once on the main thread, a headline and no creative.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * loadAd ignores the request and always delivers a native ad headed "Ad" with no other assets,
 * where Google Mobile Ads fetches one over the network and may fail.
 */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener listener;

    AdLoader(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd() {
            @Override public void destroy() { }
            @Override public String getHeadline() { return "Ad"; }
            @Override public MediaContent getMediaContent() { return null; }
            @Override public String getBody() { return null; }
            @Override public String getCallToAction() { return null; }
            @Override public Image getIcon() { return null; }
            @Override public String getPrice() { return null; }
            @Override public String getStore() { return null; }
            @Override public Double getStarRating() { return null; }
            @Override public String getAdvertiser() { return null; }
        }));
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}

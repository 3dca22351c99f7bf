/*
 * Shows an IronSource interstitial as soon as one has loaded, and resets the shared
 * DialogHelper.interstitialCounter to 0 when the ad opens. The other callbacks do nothing.
 */
package app.ui;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class InterstitialAdListener implements InterstitialListener {
    @Override
    public void onInterstitialAdReady() {
        // Calling show from the ready callback means every successful load is displayed at once.
        IronSource.showInterstitial();
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdOpened() {
        DialogHelper.interstitialCounter = 0;
    }

    @Override
    public void onInterstitialAdClosed() {
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError error) {
    }

    @Override
    public void onInterstitialAdClicked() {
    }
}

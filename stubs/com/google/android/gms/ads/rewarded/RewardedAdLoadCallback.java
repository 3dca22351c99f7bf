// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (not served): told when a rewarded ad loaded.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public abstract void onAdLoaded(RewardedAd ad);
}

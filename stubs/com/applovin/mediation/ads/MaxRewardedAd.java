// Stand-in for AppLovin MAX's MaxRewardedAd (not served): a rewarded ad; showing completes at once on the main thread.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * isReady is always true here; in MAX it is true only after an ad has loaded.
 */
public class MaxRewardedAd {
    private MaxRewardedAdListener listener;

    public boolean isReady() {
        return true;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            MaxRewardedAdListener rewardedListener = listener;
            if (rewardedListener == null) {
                return;
            }
            MaxAd ad = new MaxAd();
            rewardedListener.onAdDisplayed(ad);
            rewardedListener.onRewardedVideoStarted(ad);
            rewardedListener.onRewardedVideoCompleted(ad);
            rewardedListener.onUserRewarded(ad, new MaxReward());
            rewardedListener.onAdHidden(ad);
        });
    }
}

// Stand-in for a Vungle-like SDK's RewardedAdCallback (not served): playback events of a rewarded ad.
package app.ads.callback;

import app.ads.error.AdError;

public interface RewardedAdCallback {
    void creativeId(String creativeId);

    void onAdStart(String placementId);

    void onAdEnd(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean clicked);

    void onAdClick(String placementId);

    void onAdRewarded(String placementId);

    void onAdLeftApplication(String placementId);

    void onAdViewed(String placementId);

    void onError(String placementId, AdError error);
}

/*
 * Listener for an AppLovin MAX rewarded ad that holds the media and link to play along with the
 * handler that plays them; only the completed-video callback acts.
 */
package app.streams.ui;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.drama.fansub.data.local.entity.Media;

/** Plays the movie's link once the AppLovin rewarded ad was watched to its end. */
public final class AppLovinRewardListener implements MaxRewardedAdListener {
    public final MediaActionsFragment.MediaActionsHandler handler;
    public final String url;
    public final Media media;

    public AppLovinRewardListener(MediaActionsFragment.MediaActionsHandler handler, String url, Media media) {
        this.handler = handler;
        this.url = url;
        this.media = media;
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        // Playback starts when the video completes, not on the reward or hide callbacks, passing
        // the stored media, 0 and the stored url.
        handler.playMedia(media, 0, url);
    }

    /**
     * The remaining callbacks are empty, so a failed load, a failed display or a closed ad leaves
     * nothing played and no message shown.
     */
    @Override public void onRewardedVideoStarted(MaxAd ad) { }
    @Override public void onUserRewarded(MaxAd ad, MaxReward reward) { }
    @Override public void onAdLoaded(MaxAd ad) { }
    @Override public void onAdDisplayed(MaxAd ad) { }
    @Override public void onAdHidden(MaxAd ad) { }
    @Override public void onAdClicked(MaxAd ad) { }
    @Override public void onAdLoadFailed(String adUnitId, MaxError error) { }
    @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) { }
}

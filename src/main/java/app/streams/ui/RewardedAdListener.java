/*
 * Rewarded ad listener that plays the episode captured at construction once a rewarded video
 * completes. Every other ad event is ignored.
 */
package app.streams.ui;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.drama.fansub.data.model.episode.LatestEpisodes;

public class RewardedAdListener implements MaxRewardedAdListener {
    public final HomeAdapter.HomeHolder owner;
    public final LatestEpisodes episode;

    public RewardedAdListener(HomeAdapter.HomeHolder owner, LatestEpisodes episode) {
        this.owner = owner;
        this.episode = episode;
    }

    /**
     * Playback is tied to completion of the video, not to the reward grant.
     */
    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        // Uses the episode stored at construction, so each listener serves a single episode.
        this.owner.playEpisode(this.episode);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String s, MaxError error) {
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    /**
     * Left empty, so a reward granted without a completion event starts nothing.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
    }
}

/*
 * Plays a series episode once an AppLovin MAX rewarded ad has run to completion. The constructor
 * stores the handler, episode data and index. onRewardedVideoCompleted is the only callback with a
 * body and hands the data and index to playEpisode, so an ad that is hidden, fails or does not
 * complete starts nothing.
 */
package app.streams.ui;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.drama.fansub.data.model.episode.LatestEpisodes;

public class AppLovinRewardListener2 implements MaxRewardedAdListener {
    public final LatestEpisodes episodes;
    /**
     * Passed unchanged to playEpisode together with the episode data.
     */
    public final int index;
    public final SeriesActions.SeriesActionsHandler owner;

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
    }

    public AppLovinRewardListener2(SeriesActions.SeriesActionsHandler seriesActionsHandler, LatestEpisodes latestEpisodes, int index) {
        this.owner = seriesActionsHandler;
        this.episodes = latestEpisodes;
        this.index = index;
    }
    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
        this.owner.playEpisode(this.episodes, this.index);
    }
}

package app.streams.ui;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.drama.fansub.data.model.episode.LatestEpisodes;

    /**
     * Plays the episode at index only when the rewarded video finishes. Every other callback is
     * empty, so closing or failing never starts playback.
     */
    public class AppodealRewardListener2 implements RewardedVideoCallbacks {
    public final LatestEpisodes episodes;
    public final int index;
    public final SeriesActions.SeriesActionsHandler owner;

    @Override
    public void onRewardedVideoClicked() {
    }

    @Override
    public void onRewardedVideoClosed(boolean z) {
    }

    @Override
    public void onRewardedVideoExpired() {
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
    }

    @Override
    public void onRewardedVideoLoaded(boolean z) {
    }

    @Override
    public void onRewardedVideoShowFailed() {
    }

    @Override
    public void onRewardedVideoShown() {
    }

    public AppodealRewardListener2(SeriesActions.SeriesActionsHandler seriesActionsHandler, LatestEpisodes latestEpisodes, int i) {
        this.owner = seriesActionsHandler;
        this.episodes = latestEpisodes;
        this.index = i;
    }

    @Override
    public void onRewardedVideoFinished(double d, String currency) {
        // The reward amount and currency are ignored.
        this.owner.playEpisode(this.episodes, this.index);
    }
}

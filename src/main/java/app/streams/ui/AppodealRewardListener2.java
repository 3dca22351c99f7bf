/*
 * Plays a series episode once an Appodeal rewarded video finishes, using the handler, episode data
 * and index stored by the constructor. Only onRewardedVideoFinished acts, by calling playEpisode.
 * The reward amount and currency are ignored, and closing, failing or expiring ads trigger
 * nothing.
 */
package app.streams.ui;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.drama.fansub.data.model.episode.LatestEpisodes;

    public class AppodealRewardListener2 implements RewardedVideoCallbacks {
    public final LatestEpisodes episodes;
    public final int index;
    public final SeriesActions.SeriesActionsHandler owner;

    @Override
    public void onRewardedVideoClicked() {
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
    }

    @Override
    public void onRewardedVideoExpired() {
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
    }

    @Override
    public void onRewardedVideoLoaded(boolean precache) {
    }

    @Override
    public void onRewardedVideoShowFailed() {
    }

    @Override
    public void onRewardedVideoShown() {
    }

    public AppodealRewardListener2(SeriesActions.SeriesActionsHandler seriesActionsHandler, LatestEpisodes latestEpisodes, int index) {
        this.owner = seriesActionsHandler;
        this.episodes = latestEpisodes;
        this.index = index;
    }

    @Override
    public void onRewardedVideoFinished(double amount, String currency) {
        // Playback is tied to this callback, not to onRewardedVideoClosed, so closing the ad early
        // starts nothing.
        this.owner.playEpisode(this.episodes, this.index);
    }
}

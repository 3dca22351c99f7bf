/*
 * Listens for rewarded video events and starts the episode captured at construction once a video
 * finishes. All other events are ignored.
 */
package app.streams.ui;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.drama.fansub.data.model.episode.LatestEpisodes;

public class AppodealRewardListener implements RewardedVideoCallbacks {
    public final HomeAdapter.HomeHolder owner;
    public final LatestEpisodes episode;

    public AppodealRewardListener(HomeAdapter.HomeHolder owner, LatestEpisodes episode) {
        this.owner = owner;
        this.episode = episode;
    }

    @Override
    public void onRewardedVideoLoaded(boolean precache) {
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
    }

    @Override
    public void onRewardedVideoShown() {
    }

    @Override
    public void onRewardedVideoShowFailed() {
    }

    /**
     * Fires only after the video plays to the end. amount and currency are ignored, so any reward
     * value starts playback.
     */
    @Override
    public void onRewardedVideoFinished(double amount, String currency) {
        // Plays the episode stored at construction, not one looked up at reward time.
        this.owner.playEpisode(this.episode);
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
    }

    @Override
    public void onRewardedVideoExpired() {
    }

    @Override
    public void onRewardedVideoClicked() {
    }
}

/*
 * Appodeal rewarded-video callbacks that hold the media and link to play along with the handler
 * that plays them.
 */
package app.streams.ui;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.drama.fansub.data.local.entity.Media;

/** Plays the movie's link once the Appodeal rewarded video finished. */
public final class AppodealRewardCallback implements RewardedVideoCallbacks {
    public final MediaActionsFragment.MediaActionsHandler handler;
    public final String url;
    public final Media media;

    public AppodealRewardCallback(MediaActionsFragment.MediaActionsHandler handler, String url, Media media) {
        this.handler = handler;
        this.url = url;
        this.media = media;
    }

    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        // The reward amount and name are ignored; finishing the video is what starts playback.
        handler.playMedia(media, 0, url);
    }

    /**
     * These are empty, so closing early, failing to load or show, or expiry all leave nothing
     * played.
     */
    @Override public void onRewardedVideoLoaded(boolean precache) { }
    @Override public void onRewardedVideoFailedToLoad() { }
    @Override public void onRewardedVideoShown() { }
    @Override public void onRewardedVideoShowFailed() { }
    @Override public void onRewardedVideoClosed(boolean finished) { }
    @Override public void onRewardedVideoExpired() { }
    @Override public void onRewardedVideoClicked() { }
}

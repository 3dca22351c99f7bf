/*
 * Starts playback of an episode from an episode list. While ads are on, stream shows an Appnext ad
 * and gives an AdClosedListener this streamer, the episode and its position. Otherwise it calls
 * startStream directly, which hands the episode to the fragment's choose.
 */
package adapters;

import android.content.Context;

import com.drama.fansub.ui.base.EpisodesFragment;

import app.model.episode.EpisodeItem;
import app.streams.ui.AdClosedListener;
import app.streams.ui.AdOpenedHandler;
import app.streams.ui.AppnextAdClickListener;
import app.ui.DialogHelper;

/** An episode row's play: after an ad while ads are on, the episode's links are offered. */
public final class EpisodeStreams {
    public static final class EpisodeStreamer {
        public final EpisodesFragment owner;

        public EpisodeStreamer(EpisodesFragment owner) {
            this.owner = owner;
        }

        /**
         * Unlike the download path, no lock is checked before the ad or the choice.
         */
        public void stream(EpisodeItem episode, int position) {
            if (DialogHelper.adsOn(owner.context)) {
                DialogHelper.appnext(owner.context, new AdClosedListener(this, episode, position, owner.context), null, AdOpenedHandler.primary, AppnextAdClickListener.NOOP, null);
            } else {
                startStream(episode, position, owner.context);
            }
        }

        /**
         * Only the episode is used; the owner picks what to offer from it.
         */
        public void startStream(EpisodeItem episode, int position, Context context) {
            owner.choose(episode);
        }
    }
}

/*
 * Decides how a latest serie episode plays once the viewer has earned it, building on
 * LatestEpisodesAdapter's handler. Links that QualityFetcher recognises as a host are resolved
 * into qualities before playing. All other links go straight to the parent's three-argument
 * playEpisode.
 */
package app.streams.ui;

import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.databinding.ItemPosterBinding;

import app.player.quality.QualityFetcher;

/** What a latest serie episode does once the viewer earned it. */
public final class SeriesActions {
    public static class SeriesActionsHandler extends LatestEpisodesAdapter.SeriesActionsHandler {
        public SeriesActionsHandler(LatestEpisodesAdapter owner, ItemPosterBinding binding) {
            super(owner, binding);
        }

        /** Plays the episode at the row's position; a host's link is first resolved to its qualities. */
        public void playEpisode(LatestEpisodes episode, int position) {
            // For host links, the return stops the raw link from playing. QualityPickerCallback
            // receives this handler and the episode, and carries on after the qualities are
            // fetched.
            if (QualityFetcher.isHost(episode.getLink())) {
                QualityFetcher.fetch(owner.context, episode.getLink(), new QualityPickerCallback(this, episode));
                return;
            }
            // The three-argument overload in the parent does the actual playing, using the link as
            // it is.
            playEpisode(episode, episode.getLink(), position);
        }
    }
}

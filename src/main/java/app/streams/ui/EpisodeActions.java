/*
 * Adds two entry points to the series row handler, and both end in playEpisode overloads it
 * inherits.
 */
package app.streams.ui;

import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.databinding.ItemPosterBinding;

/** What a latest episode row plays once an ad closed. */
public final class EpisodeActions {
    public static class EpisodeActionsHandler extends SeriesActions.SeriesActionsHandler {
        public EpisodeActionsHandler(LatestEpisodesAdapter owner, ItemPosterBinding binding) {
            super(owner, binding);
        }

        public void playSerieEpisode(LatestEpisodes episode, int position) {
            // Passes the row position on unchanged.
            playEpisode(episode, position);
        }

        public void playEpisode(LatestEpisodes episode) {
            // Without a position, the episode's own link is played, with 0 as the third argument.
            playEpisode(episode, episode.getLink(), 0);
        }
    }
}

/*
 * Gives latest-episode rows a playAnimeEpisode entry point that plays the episode through
 * EpisodeActions' handler once a reward has been earned.
 */
package app.streams.ui;

import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.databinding.ItemPosterBinding;

/** What a latest episode row plays once a reward was earned. */
public final class SeriesEpisodesPresenter {
    public static class EpisodeActionsHandler extends EpisodeActions.EpisodeActionsHandler {
        public EpisodeActionsHandler(LatestEpisodesAdapter owner, ItemPosterBinding binding) {
            super(owner, binding);
        }

        public void playAnimeEpisode(LatestEpisodes episode) {
            // Goes through the inherited one-argument playEpisode, so it works exactly like a
            // plain episode tap.
            playEpisode(episode);
        }
    }
}

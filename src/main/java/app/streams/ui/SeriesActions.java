package app.streams.ui;

import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.databinding.ItemPosterBinding;

/** What a latest serie episode does once the viewer earned it. */
public final class SeriesActions {
    public static class SeriesActionsHandler extends LatestEpisodesAdapter.SeriesActionsHandler {
        public SeriesActionsHandler(LatestEpisodesAdapter owner, ItemPosterBinding binding) {
            super(owner, binding);
        }

        /** Plays the episode at the row's position. */
        public void playEpisode(LatestEpisodes episode, int position) {
            playEpisode(episode, episode.getLink(), position);
        }
    }
}

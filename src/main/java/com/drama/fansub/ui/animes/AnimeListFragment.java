/*
 * Episode list for an anime. Tapping an episode offers its links by label and plays the chosen one
 * through StreamClickListener with an anime history entry. The sources action opens a
 * SourceFragmentHolder for that row. Both stop early when the title is locked.
 */
package com.drama.fansub.ui.animes;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.ui.base.EpisodesFragment;

import java.util.ArrayList;

import app.episodes.EpisodeAdapter;
import app.episodes.SourceFragmentHolder;
import app.media.util.StreamClickListener;
import app.model.ListItem;
import app.model.episode.EpisodeItem;

/** The anime's episodes. */
public class AnimeListFragment extends EpisodesFragment {
    @Override
    public void choose(EpisodeItem episode) {
        if (callback.owner.locked()) {
            return;
        }
        ArrayList<ListItem> links = EpisodeAdapter.links(episode);
        EpisodeAdapter.choose(context, EpisodeAdapter.labels(links), new StreamClickListener(this, links, History.of(media, "anime"), group, media));
    }

    @Override
    public void sources(EpisodeAdapter.EpisodeViewHolder row, EpisodeItem episode) {
        if (callback.owner.locked()) {
            return;
        }
        new SourceFragmentHolder(row).show(episode);
    }
}

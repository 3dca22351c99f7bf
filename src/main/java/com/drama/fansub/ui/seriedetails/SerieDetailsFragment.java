/*
 * Handles taps in the serie's episode list. Tapping an episode offers its links in a chooser whose
 * StreamClickListener receives the group and a "serie" history entry. The sources action opens a
 * SourceListAdapter on that row. Both do nothing while the owning activity is locked.
 */
package com.drama.fansub.ui.seriedetails;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.ui.base.EpisodesFragment;

import java.util.ArrayList;

import app.episodes.EpisodeAdapter;
import app.episodes.SourceListAdapter;
import app.media.util.StreamClickListener;
import app.model.ListItem;
import app.model.episode.EpisodeItem;

/** The serie's episodes. */
public class SerieDetailsFragment extends EpisodesFragment {
    @Override
    public void choose(EpisodeItem episode) {
        if (callback.owner.locked()) {
            return;
        }
        ArrayList<ListItem> links = EpisodeAdapter.links(episode);
        EpisodeAdapter.choose(context, EpisodeAdapter.labels(links), new StreamClickListener(this, group, links, History.of(media, "serie"), media));
    }

    @Override
    public void sources(EpisodeAdapter.EpisodeViewHolder row, EpisodeItem episode) {
        if (callback.owner.locked()) {
            return;
        }
        new SourceListAdapter(row).show(episode);
    }
}

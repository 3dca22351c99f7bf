/*
 * Builds the list dialog for one episode's sources in the same way as SourceFragmentHolder,
 * differing only in the History tag "serie". Links and labels share one order, so the picked index
 * finds its link in the StreamClickListener.
 */
package app.episodes;

import com.drama.fansub.data.local.entity.History;

import java.util.ArrayList;

import app.media.util.StreamClickListener;
import app.model.ListItem;
import app.model.episode.EpisodeItem;

/** The sources of one serie episode, offered in a list dialog. */
public class SourceListAdapter {
    public final EpisodeAdapter.EpisodeViewHolder row;

    public SourceListAdapter(EpisodeAdapter.EpisodeViewHolder row) {
        this.row = row;
    }

    public void show(EpisodeItem episode) {
        ArrayList<ListItem> links = EpisodeAdapter.links(episode);
        CharSequence[] labels = EpisodeAdapter.labels(links);
        EpisodeAdapter.choose(row.parent.owner.context, labels, new StreamClickListener(this, links, labels,
                row.parent.owner.group, History.of(row.parent.owner.media, "serie")));
    }
}

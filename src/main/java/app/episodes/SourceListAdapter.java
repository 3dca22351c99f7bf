package app.episodes;

import com.drama.fansub.data.local.entity.History;

import java.util.ArrayList;

import app.media.util.StreamClickListener;
import app.model.ListItem;
import app.model.episode.EpisodeItem;

/** The sources of one serie episode, offered in a list dialog. */
public class SourceListAdapter {
    public final EpisodeAdapter.EpisodeViewHolder listener;

    public SourceListAdapter(EpisodeAdapter.EpisodeViewHolder listener) {
        this.listener = listener;
    }

    public void show(EpisodeItem episode) {
        ArrayList<ListItem> links = EpisodeAdapter.links(episode);
        CharSequence[] labels = EpisodeAdapter.labels(links);
        EpisodeAdapter.choose(listener.parent.owner.context, labels, new StreamClickListener(this, links, labels,
                listener.parent.owner.group, History.of(listener.parent.owner.media, "serie")));
    }
}

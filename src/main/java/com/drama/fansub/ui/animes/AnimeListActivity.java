/*
 * Plays from the anime screen's first season. Unless the title is locked, it takes the first
 * episode's links and asks the user to pick one by label. The pick goes to StreamClickListener
 * together with an anime history entry, the season and the title.
 */
package com.drama.fansub.ui.animes;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.ui.base.EpisodeCallback;

import java.util.ArrayList;

import app.episodes.EpisodeAdapter;
import app.media.util.StreamClickListener;
import app.model.ListItem;
import app.model.group.EpisodeGroup;

/** The anime screen's play button: offers the links of the first episode. */
public class AnimeListActivity {
    public final EpisodeCallback callback;

    public AnimeListActivity(EpisodeCallback callback) {
        this.callback = callback;
    }

    public void playFirstEpisode() {
        if (callback.owner.locked()) {
            return;
        }
        EpisodeGroup group = EpisodeAdapter.firstSeason(callback.owner.media);
        // An empty first season makes get(0) throw IndexOutOfBoundsException.
        ArrayList<ListItem> links = EpisodeAdapter.links(group.getEpisodes().get(0));
        EpisodeAdapter.choose(callback.owner, EpisodeAdapter.labels(links), new StreamClickListener(this, links, History.of(callback.owner.media, "anime"), group, callback.owner.media));
    }
}

/*
 * Handles the in-app player option for one source row of an episode. The private constructor sets
 * the serie flag from the public constructor that was called. A SourceListAdapter row sets it to
 * true, and the click goes to EpisodeViewHolder.playStream. A SourceFragmentHolder sets it to
 * false, and the click goes to playSource. In both cases the EpisodeAdapter is reached through the
 * row's parent, and the chooser dialog is hidden after the hand-off.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.data.local.entity.History;

import java.util.ArrayList;

import app.episodes.EpisodeAdapter;
import app.episodes.SourceFragmentHolder;
import app.episodes.SourceListAdapter;
import app.model.ListItem;
import app.model.group.EpisodeGroup;

/** The player chooser's in-app option for an episode's sources. */
public final class PlayerClickListener implements View.OnClickListener {
    public final EpisodeAdapter parent;
    public final boolean serie;
    public final EpisodeGroup group;
    public final History history;
    public final ArrayList items;
    public final int position;
    public final Dialog dialog;

    public PlayerClickListener(SourceListAdapter adapter, EpisodeGroup group, History history, ArrayList items, int position, Dialog dialog) {
        // Reaching the adapter through row.parent means the row must already be attached to its
        // EpisodeAdapter when this listener is built.
        this(adapter.row.parent, true, group, history, items, position, dialog);
    }

    public PlayerClickListener(SourceFragmentHolder holder, EpisodeGroup group, History history, ArrayList items, int position, Dialog dialog) {
        this(holder.row.parent, false, group, history, items, position, dialog);
    }

    private PlayerClickListener(EpisodeAdapter parent, boolean serie, EpisodeGroup group, History history, ArrayList items, int position, Dialog dialog) {
        this.parent = parent;
        this.serie = serie;
        this.group = group;
        this.history = history;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // items is a raw list, so the element at position must be a ListItem or the cast throws.
        // That position is also passed on unchanged as the source index.
        String url = ((ListItem) items.get(position)).url;
        if (serie) {
            EpisodeAdapter.EpisodeViewHolder.playStream(parent, group, history, position, url);
        } else {
            EpisodeAdapter.EpisodeViewHolder.playSource(parent, group, history, position, url);
        }
        // The dialog is hidden only after the play call returns. If that call throws, the chooser
        // stays on screen.
        dialog.hide();
    }
}

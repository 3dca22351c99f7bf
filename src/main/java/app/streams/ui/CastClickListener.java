/*
 * Does the same as WebCastClickListener but is built by the serie details fragment. It takes its
 * context from the fragment at click time and also keeps the episode group.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.ui.seriedetails.SerieDetailsFragment;

import java.util.ArrayList;

import app.model.ListItem;
import app.model.group.EpisodeGroup;
import app.ui.DialogHelper;

/** The player chooser's web cast option for a serie's episode list. */
public final class CastClickListener implements View.OnClickListener {
    public final SerieDetailsFragment fragment;
    public final EpisodeGroup group;
    public final ArrayList items;
    public final int position;
    public final Dialog dialog;

    public CastClickListener(SerieDetailsFragment fragment, EpisodeGroup group, ArrayList items, int position, Dialog dialog) {
        this.fragment = fragment;
        this.group = group;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The entry at position must be a ListItem, and its url goes to DialogHelper.web with the
        // fragment's context.
        DialogHelper.web(fragment.context, ((ListItem) items.get(position)).url);
        // hide() runs after the link was passed on, and it leaves the dialog object in place
        // rather than dismissing it.
        dialog.hide();
    }
}

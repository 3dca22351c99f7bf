/*
 * Handles a tap on an entry of a stream choice dialog: it plays a url taken from a list of
 * ListItem objects, then hides the dialog. Action 0 uses DialogHelper.playLink and action 1 uses
 * DialogHelper.playLinkExternal, both on the entry at position. Action 2 hands the first entry's
 * url and label, plus the stored position, to the featured handler's playMediaLink.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;

import app.model.ListItem;
import app.ui.DialogHelper;

public final class DialogActionClickListener implements View.OnClickListener {
    public final FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder holder;
    public final java.util.ArrayList items;
    public final int position;
    public final Media media;
    public final Dialog dialog;
    /**
     * The five-argument constructor always sets 2; the six-argument one takes the code from the
     * caller.
     */
    public final int action;

    public DialogActionClickListener(FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder holder, Media media, java.util.ArrayList items, int position, Dialog dialog) {
        this.action = 2;
        this.holder = holder;
        this.media = media;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    public DialogActionClickListener(FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder holder, java.util.ArrayList items, int position, Media media, Dialog dialog, int action) {
        this.action = action;
        this.holder = holder;
        this.items = items;
        this.position = position;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder itemHolder = holder;
            java.util.ArrayList l = items;
            int pos = position;
            Media media = this.media;
            Dialog dlg = this.dialog;
            // Context and settings manager come from the adapter two levels out: item holder, then
            // actions handler, then adapter. The list must have an entry at position, or get
            // throws.
            DialogHelper.playLink(itemHolder.outer.outer.context, ((ListItem)l.get(pos)).url, media, itemHolder.outer.outer.settingsManager);
            dlg.hide();
        } else if (action == 1) {
            FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder itemHolder = holder;
            java.util.ArrayList l = items;
            int pos = position;
            Media media = this.media;
            Dialog dlg = this.dialog;
            DialogHelper.playLinkExternal(itemHolder.outer.outer.context, ((ListItem)l.get(pos)).url, media, itemHolder.outer.outer.settingsManager);
            dlg.hide();
        } else {
            FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder itemHolder = holder;
            Media media = this.media;
            java.util.ArrayList l = items;
            int pos = position;
            Dialog dlg = this.dialog;
            // Here position is not a list index: entry 0 is always read, and position is only
            // forwarded.
            FeaturedAdapter.MediaActionsHandler.playMediaLink(itemHolder.outer, media, ((ListItem)l.get(0)).url, ((ListItem)l.get(0)).label, pos);
            dlg.hide();
        }
    }
}

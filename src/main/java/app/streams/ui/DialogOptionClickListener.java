/*
 * Plays the first entry of a list of ListItem links when a dialog option is tapped, then hides the
 * dialog. Action 0 goes through DialogHelper.playLink and any other value through
 * playLinkExternal. Both receive the adapter's context, the link url, the media and the settings
 * manager.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;

import app.model.ListItem;
import app.ui.DialogHelper;

public final class DialogOptionClickListener implements View.OnClickListener {
    public final FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder holder;
    public final java.util.ArrayList items;
    public final Media media;
    public final Dialog dialog;
    public final int action;

    public DialogOptionClickListener(FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder holder, java.util.ArrayList items, Media media, Dialog dialog, int action) {
        this.action = action;
        this.holder = holder;
        this.items = items;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (action == 0) {
            FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder h = holder;
            java.util.ArrayList l = items;
            Media m = media;
            Dialog dlg = dialog;
            // The list must hold at least one entry; on an empty list get(0) throws
            // IndexOutOfBoundsException and the dialog stays open.
            DialogHelper.playLink(h.outer.outer.context, ((ListItem) l.get(0)).url, m, h.outer.outer.settingsManager);
            dlg.hide();
        } else {
            FeaturedAdapter.MediaActionsHandler.MediaSectionItemHolder h = holder;
            java.util.ArrayList l = items;
            Media m = media;
            Dialog dlg = dialog;
            DialogHelper.playLinkExternal(h.outer.outer.context, ((ListItem) l.get(0)).url, m, h.outer.outer.settingsManager);
            dlg.hide();
        }
    }
}

/*
 * One click listener for three playback choices in a stream dialog, picked by kind. Kind 0 opens
 * the in-app player, kind 1 an external player, and any other kind the web player. Each choice
 * plays the first list item's url with the first item of the media's first source, then hides the
 * dialog.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;

import app.model.ListItem;
import app.ui.DialogHelper;

import com.drama.fansub.data.local.entity.Media;

import java.util.ArrayList;

public final class DialogChoiceClickListener implements View.OnClickListener {
    public final int kind;
    public final StreamSelector holder;
    public final ArrayList items;
    public final Media media;
    public final Dialog dialog;

    public DialogChoiceClickListener(StreamSelector holder, ArrayList items, Media media, Dialog dialog, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.items = items;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Needs items to be non-empty and media to have a first source with a first item.
                // Otherwise get(0) throws and the dialog stays open.
                DialogHelper.launchPlayer(holder.host.outer.context, ((ListItem) this.items.get(0)).url, this.media.getSources().get(0).getItems().get(0), holder.host.outer.settings);
                // hide() keeps the dialog instance rather than dismissing it.
                dialog.hide();
                break;
            case 1:
                DialogHelper.launchExternalPlayer(holder.host.outer.context, ((ListItem) this.items.get(0)).url, this.media.getSources().get(0).getItems().get(0), holder.host.outer.settings);
                dialog.hide();
                break;
            // Kind 2 and any value other than 0 or 1 open the web player.
            default:
                DialogHelper.launchWebPlayer(holder.host.outer.context, ((ListItem) this.items.get(0)).url, this.media.getSources().get(0).getItems().get(0), holder.host.outer.settings);
                dialog.hide();
        }
    }
}

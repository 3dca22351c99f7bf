/*
 * Plays the url of the list item at `position` in the way `which` selects, then hides the dialog.
 * The five-argument constructor fixes `which` at 3, so its clicks fall to the default branch and
 * play through the search holder's playFromLink. Cases 0 to 2 pass DialogHelper the holder's
 * context and settings manager, the item's url and the first episode of the media's first source.
 */
package app.ui.media;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.data.local.entity.Media;

import app.model.ListItem;
import app.ui.DialogHelper;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {

    public final ActionDialogHolder holder;
    /**
     * Raw list: the element at position is cast to ListItem on each click, so an element of
     * another type fails only then, with a ClassCastException.
     */
    public final ArrayList items;
    public final int position;
    public final Media media;
    public final Dialog dialog;
    public final int which;

    public ActionClickListener(final ActionDialogHolder holder, final ArrayList items, int position, final Media media,
                        final Dialog dialog,int which) {
        this.which = which;
        this.holder = holder;
        this.items = items;
        this.position = position;
        this.media = media;
        this.dialog = dialog;
    }

    public ActionClickListener(final ActionDialogHolder holder, final Media media,final ArrayList items, int position,
                        final Dialog dialog) {
        this.which = 3;
        this.holder = holder;
        this.media = media;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        switch (this.which){

            case 0:

                // The two get(0) calls require at least one source holding at least one episode;
                // the default branch does not read them here.
                DialogHelper.startInternalPlayer(holder.searchHolder.outer.context, ((ListItem) items.get(position)).url, media.getSources().get(0).getEpisodes().get(0),
                        holder.searchHolder.outer.settingsManager);

                dialog.hide();
                break;

            case 1:

                DialogHelper.startExternalPlayer(holder.searchHolder.outer.context, ((ListItem) items.get(position)).url, media.getSources().get(0).getEpisodes().get(0),
                        holder.searchHolder.outer.settingsManager);

                dialog.hide();

                break;

            case 2:

                DialogHelper.startWebPlayer(holder.searchHolder.outer.context, ((ListItem) items.get(position)).url, media.getSources().get(0).getEpisodes().get(0),
                        holder.searchHolder.outer.settingsManager);

                dialog.hide();
                break;

            default:

                holder.searchHolder.playFromLink(media, ((ListItem) items.get(position)).url, media.getTitle());

                dialog.hide();
                break;
        }


    }
}

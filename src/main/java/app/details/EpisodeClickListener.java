/*
 * Handles one option of the player chooser: it takes the url of the list row at position, sends it
 * to web casting or to an external player, then hides the chooser dialog. The owning screen, media
 * and settings manager are all reached through the holder's callback owner.
 */
package app.details;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.ui.seriedetails.SerieDetailsActivityHolder;

import java.util.ArrayList;

import app.model.ListItem;
import app.model.group.EpisodeGroup;
import app.ui.DialogHelper;

/** The player chooser's web cast (kind 0), VLC (1) and MX Player (2) options for a serie's episode. */
public final class EpisodeClickListener implements View.OnClickListener {
    public final SerieDetailsActivityHolder holder;
    public final EpisodeGroup group;
    public final ArrayList items;
    public final int position;
    public final Dialog dialog;
    public final int kind;

    public EpisodeClickListener(SerieDetailsActivityHolder holder, EpisodeGroup group, ArrayList items, int position, Dialog dialog, int kind) {
        this.holder = holder;
        this.group = group;
        this.items = items;
        this.position = position;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        String url = ((ListItem) items.get(position)).url;
        if (kind == 0) {
            DialogHelper.web(holder.callback.owner, url);
        } else {
            // Any kind other than 0 and 1 falls through to MX Player; the player's title comes
            // from DialogHelper.titleOf and its art from the media's poster path.
            DialogHelper.external(holder.callback.owner, url, kind == 1 ? DialogHelper.VLC : DialogHelper.MX_PLAYER,
                    DialogHelper.titleOf(holder.callback.owner.media), holder.callback.owner.media.getPosterPath(), holder.callback.owner.settingsManager);
        }
        // hide keeps the dialog object rather than dismissing it, so the same chooser can be shown
        // again.
        dialog.hide();
    }
}

/*
 * Hands the picked source link of an episode to VLC or MX Player, then hides the chooser. The
 * episodes fragment is reached through the SourceListAdapter's row, that row's adapter and the
 * adapter's owner. The fragment's media name and poster become the player's title and art.
 */
package app.episodes;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.ui.base.EpisodesFragment;

import java.util.ArrayList;

import app.model.ListItem;
import app.ui.DialogHelper;

/** The player chooser's VLC (kind 0) and MX Player (1) options for an episode's sources. */
public final class SourceClickListener implements View.OnClickListener {
    public final SourceListAdapter owner;
    public final ArrayList items;
    public final int position;
    public final CharSequence[] sources;
    public final Dialog dialog;
    public final int kind;

    public SourceClickListener(SourceListAdapter owner, ArrayList items, int position, CharSequence[] sources, Dialog dialog, int kind) {
        this.owner = owner;
        this.items = items;
        this.position = position;
        this.sources = sources;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        EpisodesFragment episodes = owner.row.parent.owner;
        // Any kind other than 0 selects MX Player.
        DialogHelper.external(episodes.context, ((ListItem) items.get(position)).url, kind == 0 ? DialogHelper.VLC
                : DialogHelper.MX_PLAYER, episodes.media.getName(), episodes.media.getPosterPath(), episodes.settingsManager);
        dialog.hide();
    }
}

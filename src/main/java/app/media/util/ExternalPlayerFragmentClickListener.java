/*
 * Sends the picked link of an anime episode to VLC or MX Player, then hides the chooser. The url
 * comes from the row at position, the player's title and poster from the watch History, and
 * context and settings from the anime list fragment.
 */
package app.media.util;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.ui.animes.AnimeListFragment;

import java.util.ArrayList;

import app.model.ListItem;
import app.ui.DialogHelper;

/** The player chooser's VLC (kind 0) and MX Player (1) options for an anime's episode list. */
public final class ExternalPlayerFragmentClickListener implements View.OnClickListener {
    public final AnimeListFragment fragment;
    public final ArrayList items;
    public final int position;
    public final History history;
    public final Dialog dialog;
    public final int kind;

    public ExternalPlayerFragmentClickListener(AnimeListFragment fragment, ArrayList items, int position, History history, Dialog dialog, int kind) {
        this.fragment = fragment;
        this.items = items;
        this.position = position;
        this.history = history;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // kind 0 chooses VLC; every other value, not only 1, chooses MX Player.
        DialogHelper.external(fragment.context, ((ListItem) items.get(position)).url, kind == 0 ? DialogHelper.VLC
                : DialogHelper.MX_PLAYER, history.getTitle(), history.getPoster(), fragment.settingsManager);
        dialog.hide();
    }
}

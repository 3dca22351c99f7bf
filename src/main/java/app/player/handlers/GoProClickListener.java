/*
 * Click handler on the unlock dialog's button that replaces that dialog with the premium dialog
 * for the same player screen.
 */
package app.player.handlers;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.ui.AppDialogs;

/** Closes the unlock dialog and tells what premium membership gives. */
public class GoProClickListener implements View.OnClickListener {
    public final EasyPlexMainPlayer player;
    public final Dialog dialog;
    public final int kind;

    public GoProClickListener(EasyPlexMainPlayer player, Dialog dialog, int kind) {
        this.player = player;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the premium dialog does not open on top of it.
        dialog.dismiss();
        AppDialogs.showPremiumDialog(player);
    }
}

package downloaddialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

import dialogs.DialogAction;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final AddDownloadDialog fragment;

    public BackKeyListener(AddDownloadDialog dialog) {
        this.fragment = dialog;
    }

    // Consumes every back key event; only the key-down closes the dialog.
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        AddDownloadDialog dialog = this.fragment;
        boolean handled = true;
        // 4 is KeyEvent.KEYCODE_BACK and 0 is ACTION_DOWN. Returning true for the back key-up too
        // keeps default dialog handling from also acting on it.
        if (keyCode != 4) {
            handled = false;
        } else if (keyEvent.getAction() == 0) {
            new Intent();
            DialogAction backAction = DialogAction.BACK;
            dialog.handleBack();
        }
        return handled;
    }
}

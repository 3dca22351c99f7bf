package downloaddialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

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
        // Returning true for the back key-up too
        // keeps default dialog handling from also acting on it.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            handled = false;
        } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            dialog.handleBack();
        }
        return handled;
    }
}

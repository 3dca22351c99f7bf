/*
 * Runs the add-download dialog's clipboard check on every window focus change; hasFocus is
 * ignored, so losing focus triggers it as well.
 */
package downloaddialog;

import android.view.ViewTreeObserver;

import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final AddDownloadDialog fragment;

    public WindowFocusListener(AddDownloadDialog dialog) {
        this.fragment = dialog;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        AddDownloadDialog dialog = this.fragment;
        dialog.checkClipboard();
    }
}

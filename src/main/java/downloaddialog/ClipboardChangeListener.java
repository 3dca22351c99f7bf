/*
 * Reruns the add-download dialog's clipboard check each time the system reports a new primary
 * clip, with no filtering of what was copied.
 */
package downloaddialog;

import android.content.ClipboardManager;

import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final AddDownloadDialog fragment;

    public ClipboardChangeListener(AddDownloadDialog dialog) {
        this.fragment = dialog;
    }

    @Override
    public final void onPrimaryClipChanged() {
        AddDownloadDialog dialog = this.fragment;
        dialog.checkClipboard();
    }
}

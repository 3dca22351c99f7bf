/*
 * Handles the add-download dialog's buttons by kind. It writes the typed address and count into
 * the view model's shared DownloadParams before asking the view model to add the download.
 */
package downloaddialog;

import android.view.View;

import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final AddDownloadDialog fragment;
    /** 6 adds the download, 7 cancels, 8 picks the folder. */
    public final int kind;

    public DialogClickListener(AddDownloadDialog dialog, int kind) {
        this.fragment = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 6:
                DownloadParams params = fragment.viewModel.params;
                params.url = fragment.binding.url.getText().toString().trim();
                if (fragment.binding.countInput.length() > 0) {
                    // An empty count field keeps the current count; any other value below 1 is
                    // raised to 1, e.g. 0 becomes 1 and 3 stays 3.
                    params.count = Math.max(1, Integer.parseInt(fragment.binding.countInput.getText().toString()));
                }
                fragment.viewModel.add();
                return;
            case 7:
                fragment.dismiss();
                return;
            // Any kind other than 6 or 7 also opens the folder picker.
            default:
                fragment.folderPicker.launch(null);
        }
    }
}

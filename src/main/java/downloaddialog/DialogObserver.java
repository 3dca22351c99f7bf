/*
 * Reacts to the add-download status: ADDED closes the dialog, and any other value keeps it open
 * with the invalid_link error on the address field.
 */
package downloaddialog;

import androidx.lifecycle.Observer;

import com.drama.fansub.R;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadViewModel;

public final class DialogObserver implements Observer<Integer> {
    public final AddDownloadDialog fragment;
    public final int kind;

    public DialogObserver(AddDownloadDialog dialog, int kind) {
        this.fragment = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged(Integer status) {
        if (status == AddDownloadViewModel.ADDED) {
            fragment.dismiss();
        } else {
            fragment.binding.url.setError(fragment.getString(R.string.invalid_link));
        }
    }
}

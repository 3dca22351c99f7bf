/*
 * Refills the count input when it loses focus while empty, writing back the count currently held
 * in the view model's download params, so the field is not left blank.
 */
package downloaddialog;

import android.text.TextUtils;
import android.view.View;

import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final AddDownloadDialog fragment;

    public FocusChangeListener(AddDownloadDialog dialog) {
        this.fragment = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        AddDownloadDialog dialog = this.fragment;
        if (!hasFocus && TextUtils.isEmpty(dialog.binding.countInput.getText())) {
            dialog.binding.countInput.setText(String.valueOf(dialog.viewModel.params.count));
        }
    }
}

/*
 * Handles activity results for the add-download dialog and reads each result according to the kind
 * set at construction. Kind 0 takes it as the storage permission answer and may show a
 * permission-denied dialog. Any other kind takes it as a chosen folder Uri: the folder is opened,
 * stored in the download params and reported, or an error dialog is shown when opening throws.
 */
package downloaddialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.drama.fansub.R;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

import dialogs.PermissionDeniedDialog;
import dialogs.SimpleDialog;
import timber.log.Timber;

public final class ActivityResultListener implements ActivityResultCallback {
    public final int kind;

    public final AddDownloadDialog fragment;

    public ActivityResultListener(AddDownloadDialog dialog, int kind) {
        this.kind = kind;
        this.fragment = dialog;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                AddDownloadDialog dialog = this.fragment;
                Boolean granted = (Boolean) result;
                // True only when permission was refused; a null result would throw on unboxing.
                if (Boolean.TRUE.equals(!granted.booleanValue())) {
                    Activity activity = dialog.activity;
                    // Android returns false here when the user chose not to be asked again, and
                    // then no dialog appears.
                    if (activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        FragmentManager childFragmentManager = dialog.getChildFragmentManager();
                        // The tag check keeps repeated refusals from stacking copies of the
                        // dialog.
                        if (childFragmentManager.findFragmentByTag("perm_denied_dialog") == null) {
                            dialog.permDeniedDialog = new PermissionDeniedDialog();
                            dialog.permDeniedDialog.setArguments(new Bundle());
                            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                            beginTransaction.add(dialog.permDeniedDialog, "perm_denied_dialog");
                            // commitAllowingStateLoss lets the add go through even after the
                            // fragment's state was saved.
                            beginTransaction.commitAllowingStateLoss();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                AddDownloadDialog target = this.fragment;
                Uri uri = (Uri) result;
                // A null Uri, as a cancelled pick gives, leaves the params unchanged.
                if (uri != null) {
                    try {
                        // dirPath is stored and change 6 is reported only if opening the folder
                        // did not throw.
                        target.viewModel.repo.fs.forUri(uri).openDir(uri);
                        DownloadParams params = target.viewModel.params;
                        params.dirPath = uri;
                        params.notifyChange(6);
                        return;
                    } catch (Exception e) {
                        Timber.e("Unable to open directory: " + Log.getStackTraceString(e));
                        // The error dialog is shown only while the fragment is attached and no
                        // dialog with the same tag exists.
                        if (target.isAdded()) {
                            FragmentManager childFragmentManager = target.getChildFragmentManager();
                            if (childFragmentManager.findFragmentByTag("open_dir_error_dialog") == null) {
                                SimpleDialog.newInstance(target.getString(R.string.error), target.getString(R.string.unable_to_open_folder), 0, target.getString(R.string.ok), null, null, true).show(childFragmentManager, "open_dir_error_dialog");
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }
}

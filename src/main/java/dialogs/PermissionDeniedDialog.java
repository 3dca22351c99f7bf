/*
 * Shows a themed alert with the perm_denied message and one OK button; the button has no listener,
 * so a tap only closes the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drama.fansub.R;

public class PermissionDeniedDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogTheme)
                .setMessage(R.string.perm_denied)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}

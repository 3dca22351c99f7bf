/*
 * Builds a themed alert whose title, message, icon and three button labels come from the
 * fragment's arguments, so the same values are read again when the fragment is recreated.
 */
package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.drama.fansub.R;

public class SimpleDialog extends DialogFragment {
    public static SimpleDialog newInstance(String title, String message, int icon, String positive, String negative, String neutral, boolean cancelable) {
        // The keys written here must match the ones onCreateDialog reads.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("icon", icon);
        args.putString("positive", positive);
        args.putString("negative", negative);
        args.putString("neutral", neutral);
        SimpleDialog dialog = new SimpleDialog();
        dialog.setArguments(args);
        // Cancelable is kept on the DialogFragment itself, not in the arguments.
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A null button label leaves that button out, and an icon of 0 shows no icon; no button
        // has a listener, so each one only closes the dialog.
        return new AlertDialog.Builder(requireContext(), R.style.MyAlertDialogTheme)
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setIcon(args.getInt("icon"))
                .setPositiveButton(args.getString("positive"), null)
                .setNegativeButton(args.getString("negative"), null)
                .setNeutralButton(args.getString("neutral"), null)
                .create();
    }
}

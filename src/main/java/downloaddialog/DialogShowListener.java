/*
 * Finishes wiring the add-download dialog once its alert is shown: it observes the view model's
 * status with the dialog as lifecycle owner and sets its own click handlers on the three alert
 * buttons.
 */
package downloaddialog;

import android.content.DialogInterface;
import android.widget.Button;

import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AddDownloadDialog fragment;

    public DialogShowListener(AddDownloadDialog dialog) {
        this.fragment = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AddDownloadDialog dialog = this.fragment;
        // Runs on every show, adding a new observer and new click listeners each time.
        dialog.viewModel.status.observe(dialog, new DialogObserver(dialog, 1));
        // The buttons are only available once the alert is shown; a listener set on them replaces
        // the default one that dismisses the dialog on every click.
        Button positiveButton = dialog.alert.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negativeButton = dialog.alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button neutralButton = dialog.alert.getButton(DialogInterface.BUTTON_NEUTRAL);
        positiveButton.setOnClickListener(new DialogClickListener(dialog, 6));
        negativeButton.setOnClickListener(new DialogClickListener(dialog, 7));
        neutralButton.setOnClickListener(new DialogClickListener(dialog, 8));
    }
}

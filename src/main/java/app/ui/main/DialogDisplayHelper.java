/*
 * Gives the package's dialogs one step that shows a dialog, applies window layout params and
 * fetches a view by id.
 */
package app.ui.main;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

final class DialogDisplayHelper {
    /** Shows the dialog with params and returns its view with the id. */
    static View showAndFindView(Dialog dialog, WindowManager.LayoutParams params, int id) {
        dialog.show();
        dialog.getWindow().setAttributes(params);
        // Returns null if the layout has no view with the id.
        return dialog.findViewById(id);
    }
}

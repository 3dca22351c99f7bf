/*
 * Shows a dialog, then overwrites its window attributes with the given params.
 */
package app.media.util;

import android.app.Dialog;
import android.view.WindowManager;

public final class DialogWindowSetup {
    /** Shows the dialog and applies params to its window. */
    public static void showWindow(Dialog dialog, WindowManager.LayoutParams params) {
        dialog.show();
        dialog.getWindow().setAttributes(params);
    }
}

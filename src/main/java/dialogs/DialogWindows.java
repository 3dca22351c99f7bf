/*
 * Forwards a dialog and its layout parameters unchanged to DialogWindowHelper.prepare.
 */
package dialogs;

import android.app.Dialog;
import android.view.WindowManager;

import app.media.util.DialogWindowHelper;

public final class DialogWindows {
    public static void copyAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        DialogWindowHelper.prepare(dialog, params);
    }
}

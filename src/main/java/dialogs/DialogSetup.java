/*
 * Forwards to DialogUtils.setupWindow and returns the Window it gives back for the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.view.Window;

import app.media.util.DialogUtils;

public final class DialogSetup {
    public static Window apply(Dialog dialog, int feature, int layout, boolean cancelable) {
        return DialogUtils.setupWindow(dialog, feature, layout, cancelable);
    }
}

/*
 * Configures an existing dialog's window feature, layout and cancel flag, then returns its window;
 * inflate and inflateLayout both forward to setupWindow.
 */
package app.media.util;

import android.app.Dialog;
import android.view.Window;

public final class DialogUtils {
    /** Gives the dialog the window feature, layout and cancelable flag; returns its window. */
    public static Window setupWindow(Dialog dialog, int feature, int layout, boolean cancelable) {
        // requestWindowFeature has to come before setContentView, or Android throws.
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        return dialog.getWindow();
    }

    public static Window inflate(Dialog dialog, int feature, int layout, boolean cancelable) {
        return setupWindow(dialog, feature, layout, cancelable);
    }

    public static Window inflateLayout(Dialog dialog, int feature, int layout, boolean cancelable) {
        return setupWindow(dialog, feature, layout, cancelable);
    }
}

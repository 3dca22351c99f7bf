/*
 * Copies a dialog window's current attributes into params the caller holds. applyWindowParams,
 * copyAttributes, configure and setupWindow all forward to prepare and do nothing else.
 */
package app.media.util;

import android.app.Dialog;
import android.view.WindowManager;

public final class DialogWindowHelper {
    /** Copies the dialog window's current params into params, for the caller to resize. */
    public static void prepare(Dialog dialog, WindowManager.LayoutParams params) {
        // copyFrom changes only params; the window stays as it is until params are set back on it.
        params.copyFrom(dialog.getWindow().getAttributes());
    }

    public static void applyWindowParams(Dialog dialog, WindowManager.LayoutParams params) {
        prepare(dialog, params);
    }

    public static void copyAttributes(Dialog dialog, WindowManager.LayoutParams params) {
        prepare(dialog, params);
    }

    public static void configure(Dialog dialog, WindowManager.LayoutParams params) {
        prepare(dialog, params);
    }

    public static void setupWindow(Dialog dialog, WindowManager.LayoutParams params) {
        prepare(dialog, params);
    }
}

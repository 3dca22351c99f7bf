/*
 * Forwards to DialogAnimator.show, which sets the close listener before showing and applies the
 * params after.
 */
package app.media.util;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

public final class DialogCloseHelper {
    /** Makes close dismiss the dialog, shows it and applies params to its window. */
    public static void setupCloseButton(Dialog dialog, int kind, View close, WindowManager.LayoutParams params) {
        DialogAnimator.show(dialog, kind, close, params);
    }
}

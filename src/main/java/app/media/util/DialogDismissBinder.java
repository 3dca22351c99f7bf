/*
 * Forwards bindAndShow to DialogAnimator.show with the same arguments.
 */
package app.media.util;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

public final class DialogDismissBinder {
    public static void bindAndShow(Dialog dialog, int kind, View close, WindowManager.LayoutParams params) {
        DialogAnimator.show(dialog, kind, close, params);
    }
}

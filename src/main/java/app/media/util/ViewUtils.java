/*
 * setupCloseButton forwards to DialogAnimator.show: close listener first, then show, then the
 * window params.
 */
package app.media.util;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

public final class ViewUtils {
    public static void setupCloseButton(Dialog dialog, int kind, View close, WindowManager.LayoutParams params) {
        DialogAnimator.show(dialog, kind, close, params);
    }
}

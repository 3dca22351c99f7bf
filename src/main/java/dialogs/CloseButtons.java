/*
 * Forwards a dialog, its kind, its close view and its window parameters unchanged to
 * DialogAnimator.show.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.media.util.DialogAnimator;

public final class CloseButtons {
    public static void bind(Dialog dialog, int kind, View close, WindowManager.LayoutParams params) {
        DialogAnimator.show(dialog, kind, close, params);
    }
}

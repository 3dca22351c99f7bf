/*
 * Shows dialogs with a dismissing close view and the given window params; bindAndShow only
 * forwards to show.
 */
package app.media.util;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.ui.main.DialogDismissClickListener;

public final class DialogAnimator {
    /** Makes close dismiss the dialog, shows it and applies params to its window. */
    public static void show(Dialog dialog, int kind, View close, WindowManager.LayoutParams params) {
        close.setOnClickListener(new DialogDismissClickListener(dialog, kind));
        dialog.show();
        // The params are applied after show and replace the window's attributes from then on.
        dialog.getWindow().setAttributes(params);
    }

    public static void bindAndShow(Dialog dialog, int kind, View close, WindowManager.LayoutParams params) {
        show(dialog, kind, close, params);
    }
}

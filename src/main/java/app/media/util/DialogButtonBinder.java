/*
 * Binds a dismissing listener to a dialog's action view and looks up another view by id;
 * bindAndFind forwards to bind.
 */
package app.media.util;

import android.app.Dialog;
import android.view.View;

import app.ui.main.DialogDismissClickListener;

public final class DialogButtonBinder {
    /** Makes the action button dismiss the dialog; returns the close button with id closeId. */
    public static View bind(Dialog dialog, int kind, View action, int closeId) {
        action.setOnClickListener(new DialogDismissClickListener(dialog, kind));
        // Dialog.findViewById returns null when no view has closeId.
        return dialog.findViewById(closeId);
    }

    public static View bindAndFind(Dialog dialog, int kind, View action, int closeId) {
        return bind(dialog, kind, action, closeId);
    }
}

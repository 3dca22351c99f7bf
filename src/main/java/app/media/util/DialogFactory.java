/*
 * Builds a plain Dialog with a window feature, layout and cancel flag.
 */
package app.media.util;

import android.app.Dialog;
import android.content.Context;

public final class DialogFactory {
    /** A dialog with the window feature showing the layout. */
    public static Dialog create(Context context, int feature, int layout, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // The feature must be requested before setContentView; Android throws once content has
        // been added.
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}

/*
 * Hands out new window LayoutParams; createParams forwards to create.
 */
package app.media.util;

import android.view.Window;
import android.view.WindowManager;

public final class DialogLayoutParamsFactory {
    /** Fresh window params; kind tells the call sites apart. */
    public static WindowManager.LayoutParams create(int kind, Window window) {
        // The result holds only the defaults of the LayoutParams no-argument constructor.
        return new WindowManager.LayoutParams();
    }

    public static WindowManager.LayoutParams createParams(int kind, Window window) {
        return create(kind, window);
    }
}

/*
 * Gets a dialog window's layout parameters by passing the kind and window to
 * DialogLayoutParamsFactory.
 */
package dialogs;

import android.view.Window;
import android.view.WindowManager;

import app.media.util.DialogLayoutParamsFactory;

public final class WindowParams {
    public static WindowManager.LayoutParams create(int kind, Window window) {
        return DialogLayoutParamsFactory.create(kind, window);
    }
}

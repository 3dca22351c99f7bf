/*
 * Two shared instances hold action codes 0 and 1. The ad opened callback itself takes no action.
 */
package app.streams.ui;

import com.appnext.core.callbacks.OnAdOpened;

public final class AdOpenedHandler implements OnAdOpened {
    public final int action;

    public AdOpenedHandler(int action) {
        this.action = action;
    }

    public static final AdOpenedHandler primary = new AdOpenedHandler(0);
    public static final AdOpenedHandler secondary = new AdOpenedHandler(1);

    @Override
    public void adOpened() {
        // Opening the ad needs no further handling.
    }
}

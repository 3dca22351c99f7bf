/*
 * Provides one shared ad-closed callback whose handler does nothing when an ad is closed.
 */
package app.ui;

import com.appnext.core.callbacks.OnAdClosed;

public final class AdClosedListener implements OnAdClosed {
    public static final AdClosedListener INSTANCE = new AdClosedListener();

    @Override // com.appnext.core.callbacks.OnAdClosed
    public final void onAdClosed() {
    }
}

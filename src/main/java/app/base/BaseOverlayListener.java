/*
 * Clears the activity's introductoryOverlay field once the user dismisses the cast introduction,
 * so the activity no longer holds that overlay.
 */
package app.base;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.drama.fansub.ui.base.BaseActivity;

/** Lets the screen drop its cast introduction once the user dismisses it. */
public final class BaseOverlayListener implements IntroductoryOverlay.OnOverlayDismissedListener {
    public final BaseActivity activity;
    public final int kind;

    public BaseOverlayListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOverlayDismissed() {
        activity.introductoryOverlay = null;
    }
}

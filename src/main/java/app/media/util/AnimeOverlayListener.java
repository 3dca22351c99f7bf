/*
 * Clears the activity's introductoryOverlay field once the cast introduction overlay is dismissed.
 */
package app.media.util;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;

/** Lets the screen drop its cast introduction once the user dismisses it. */
public final class AnimeOverlayListener implements IntroductoryOverlay.OnOverlayDismissedListener {
    public final AnimeDetailsActivity activity;
    public final int kind;

    public AnimeOverlayListener(AnimeDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOverlayDismissed() {
        // From here on the activity holds null in this field, so any code reading it must expect
        // null.
        activity.introductoryOverlay = null;
    }
}

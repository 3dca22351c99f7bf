/*
 * Reacts to the cast framework's overlay-dismissed callback on behalf of the notification launch
 * screen it was built with.
 */
package app.moviedetails;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.drama.fansub.ui.moviedetails.MovieNotificationLaunchActivity;

/** Lets the screen drop its cast introduction once the user dismisses it. */
public final class NotificationOverlayListener implements IntroductoryOverlay.OnOverlayDismissedListener {
    public final MovieNotificationLaunchActivity activity;
    public final int kind;

    public NotificationOverlayListener(MovieNotificationLaunchActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onOverlayDismissed() {
        // Clearing the field drops the activity's reference to the overlay that was just
        // dismissed, which is all this callback does.
        activity.introductoryOverlay = null;
    }
}

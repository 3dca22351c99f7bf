/*
 * Reacts to the cast framework's overlay-dismissed callback on behalf of the movie details screen
 * it was built with.
 */
package app.moviedetails;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;

/** Lets the screen drop its cast introduction once the user dismisses it. */
public final class MovieOverlayListener implements IntroductoryOverlay.OnOverlayDismissedListener {
    public final MovieDetailsActivity activity;
    public final int kind;

    public MovieOverlayListener(MovieDetailsActivity activity, int kind) {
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

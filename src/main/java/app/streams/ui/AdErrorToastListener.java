/*
 * Shows an ad error message as a short toast, using whichever screen or list holder the listener
 * was built for. Each constructor stores its argument as an untyped target along with a fixed
 * action code. adError switches on that code to cast the target back and pick a Context. Adapter
 * holders supply the context of their enclosing adapter through outer, while activities serve as
 * the context directly.
 */
package app.streams.ui;

import android.widget.Toast;

import com.appnext.core.callbacks.OnAdError;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.moviedetails.MovieNotificationLaunchActivity;
import com.drama.fansub.ui.seriedetails.EpisodeDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;

import app.ui.media.SearchAdapter;

import java.util.Objects;

public final class AdErrorToastListener implements OnAdError {
    /**
     * Holds one of nine receiver types, and only the action code tells adError which cast is
     * valid.
     */
    public final Object target;
    /**
     * Codes are not in constructor order: the search holder uses 5, which falls between the two
     * movie activities at 3 and 4.
     */
    public final int action;

    /**
     * Holder constructors use codes 0, 1, 2 and 5, and the toast context comes from the holder's
     * enclosing adapter.
     */
    public AdErrorToastListener(HomeAdapter.HomeHolder target) {
        this.action = 0;
        this.target = target;
    }

    public AdErrorToastListener(FeaturedAdapter.MediaActionsHandler target) {
        this.action = 1;
        this.target = target;
    }

    public AdErrorToastListener(SeriesAdapter.SeriesActionsHandler target) {
        this.action = 2;
        this.target = target;
    }

    public AdErrorToastListener(SearchAdapter.SearchHolder target) {
        this.action = 5;
        this.target = target;
    }

    public AdErrorToastListener(MovieDetailsActivity activity) {
        this.action = 3;
        this.target = activity;
    }

    public AdErrorToastListener(MovieNotificationLaunchActivity activity) {
        this.action = 4;
        this.target = activity;
    }

    public AdErrorToastListener(EpisodeDetailsActivity activity) {
        this.action = 6;
        this.target = activity;
    }

    public AdErrorToastListener(SerieDetailsActivity activity) {
        this.action = 7;
        this.target = activity;
    }

    public AdErrorToastListener(StreamingetailsActivity activity) {
        this.action = 8;
        this.target = activity;
    }

    @Override
    public void adError(String s) {
        // Prefixing with an empty string means a null message is shown as the text null.
        if (action == 0) {
            HomeAdapter.HomeHolder holder = (HomeAdapter.HomeHolder) target;
            Toast.makeText(holder.outer.context, "" + s, Toast.LENGTH_SHORT).show();
        } else if (action == 1) {
            FeaturedAdapter.MediaActionsHandler handler = (FeaturedAdapter.MediaActionsHandler) target;
            Toast.makeText(handler.outer.context, "" + s, Toast.LENGTH_SHORT).show();
        } else if (action == 2) {
            SeriesAdapter.SeriesActionsHandler handler = (SeriesAdapter.SeriesActionsHandler) target;
            Toast.makeText(handler.outer.context, "" + s, Toast.LENGTH_SHORT).show();
        } else if (action == 3) {
            MovieDetailsActivity activity = (MovieDetailsActivity) target;
            // Throws a NullPointerException if the listener was built with a null activity, before
            // the toast is made.
            Objects.requireNonNull(activity);
            Toast.makeText(activity, "" + s, Toast.LENGTH_SHORT).show();
        } else if (action == 4) {
            MovieNotificationLaunchActivity activity = (MovieNotificationLaunchActivity) target;
            Objects.requireNonNull(activity);
            Toast.makeText(activity, "" + s, Toast.LENGTH_SHORT).show();
        } else if (action == 5) {
            SearchAdapter.SearchHolder holder = (SearchAdapter.SearchHolder) target;
            Toast.makeText(holder.outer.context, "" + s, Toast.LENGTH_SHORT).show();
        } else if (action == 6) {
            EpisodeDetailsActivity activity = (EpisodeDetailsActivity) target;
            Objects.requireNonNull(activity);
            Toast.makeText(activity, "" + s, Toast.LENGTH_SHORT).show();
        } else if (action == 7) {
            SerieDetailsActivity activity = (SerieDetailsActivity) target;
            Objects.requireNonNull(activity);
            Toast.makeText(activity, "" + s, Toast.LENGTH_SHORT).show();
        } else {
            StreamingetailsActivity activity = (StreamingetailsActivity) target;
            Objects.requireNonNull(activity);
            Toast.makeText(activity, "" + s, Toast.LENGTH_SHORT).show();
        }
    }
}

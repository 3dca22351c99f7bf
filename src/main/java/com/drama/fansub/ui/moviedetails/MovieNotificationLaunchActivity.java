/*
 * Opens the movie screen from a notification, returning the same ad-error listener and cast intro
 * as MovieDetailsActivity does.
 */
package com.drama.fansub.ui.moviedetails;

import com.appnext.core.callbacks.OnAdError;

import app.streams.ui.AdErrorToastListener;
import app.dispatch.TaskRunnable;

/** A movie's screen as a notification about it opens it. */
public class MovieNotificationLaunchActivity extends MovieDetailsActivity {
    @Override
    protected OnAdError adError() {
        return new AdErrorToastListener(this);
    }

    @Override
    protected Runnable castIntro() {
        return new TaskRunnable(this);
    }
}

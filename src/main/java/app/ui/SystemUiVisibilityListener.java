/*
 * Schedules a TaskRunnable for the activity each time the system bars become visible again.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import app.dispatch.TaskRunnable;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final Activity activity;
    public final Handler handler;
    public final boolean postImmediately;
    public final int delayMillis;

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public final void onSystemUiVisibilityChange(int visibility) {
        // SYSTEM_UI_FLAG_VISIBLE means no flags are set, as when the bars return. Only then is the
        // task scheduled.
        if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
            // A new runnable is built for every event, so repeated visibility changes can queue
            // several tasks on the handler.
            TaskRunnable
                    taskRunnable = new TaskRunnable(activity);
            // postImmediately queues the task at once; otherwise it runs after delayMillis, for
            // example 0.5 seconds for 500.
            if (postImmediately) {
                handler.post(taskRunnable);
            } else {
                handler.postDelayed(taskRunnable, delayMillis);
            }
        }
    }

    public SystemUiVisibilityListener(Activity activity, boolean postImmediately, Handler handler, int delayMillis) {
        this.activity = activity;
        this.postImmediately = postImmediately;
        this.handler = handler;
        this.delayMillis = delayMillis;
    }
}

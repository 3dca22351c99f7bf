/*
 * Shared, stateless completion listener whose onComplete ignores the task, so success and failure
 * are both dropped without any check.
 */
package app.ui.main;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Completion listener that ignores the result. */
public final class NoOpTaskCompleteListener implements OnCompleteListener {

    public static final NoOpTaskCompleteListener INSTANCE = new NoOpTaskCompleteListener();

    @Override
    public final void onComplete(Task task) {
        // No-op.
    }
}

package app.ui.main;

import androidx.lifecycle.Observer;

import com.easyplex.easyplexsupportedhosts.Utils.Uti;

/** Observer for {@link Uti} values that ignores them. */
public final class NoOpUtiObserver implements Observer<Uti> {

    /**
     * Stateless, so one shared instance serves every registration that needs to consume Uti values
     * without acting on them.
     */
    public static final NoOpUtiObserver INSTANCE = new NoOpUtiObserver();

    @Override
    public final void onChanged(Uti uti) {
        // No-op.
    }
}

/*
 * Holds the listener to tell and whether it has been told yet.
 */
package app.signal;

/** Tells its listener once, however often it is posted. */
public final class OneShotSignal {
    public interface Listener {
        void onSignal();
    }

    public final Listener listener;
    /**
     * Starts false.
     */
    public boolean fired;

    public OneShotSignal(Listener listener) {
        this.listener = listener;
    }
}

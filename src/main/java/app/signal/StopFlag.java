package app.signal;

/** Set when the work that checks it should stop. */
public final class StopFlag {
    /**
     * volatile, so a stop set on one thread is seen by another thread that checks it.
     */
    public volatile boolean stopped;
}

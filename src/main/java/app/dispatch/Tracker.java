/*
 * A State holds one mutable position, starting unset, that callers change directly.
 */
package app.dispatch;

/** Follows a position in a list; -1 is none. */
public final class Tracker {
    public static final class State {
        public int position = -1;
    }
}

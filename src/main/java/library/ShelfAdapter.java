/*
 * A static counter shared by every holder; it starts at 0.
 */
package library;

/** The ad counter the Appnext ad trackers read for these rows. */
public final class ShelfAdapter {
    public static final class ShelfHolder {
        public static int counter;
    }
}

/*
 * A static counter shared by every holder; it starts at 0.
 */
package lists;

/** The ad counter the Appnext ad trackers read for these rows. */
public final class EntryAdapter {
    public static final class EntryHolder {
        public static int counter;
    }
}

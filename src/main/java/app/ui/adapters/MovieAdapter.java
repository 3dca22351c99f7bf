/*
 * One static counter, read and written from elsewhere, starting at zero.
 */
package app.ui.adapters;

/** The ad counter the Appnext ad trackers read for these rows. */
public final class MovieAdapter {
    public static final class MovieViewHolder {
        public static int adCounter;
    }
}

/*
 * Holds one static int counter, shared app-wide and starting at zero.
 */
package app.ui.adapters;

/** The ad counter the Appnext ad trackers read for these rows. */
public final class EpisodeAdapter {
    public static final class EpisodeViewHolder {
        public static int adCounter;
    }
}

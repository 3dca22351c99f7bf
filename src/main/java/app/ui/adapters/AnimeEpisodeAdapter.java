/*
 * One static int counter shared by every reader, starting at zero.
 */
package app.ui.adapters;

/** The ad counter the Appnext ad trackers read for these rows. */
public final class AnimeEpisodeAdapter {
    public static final class AnimeEpisodeViewHolder {
        public static int adCounter;
    }
}

/*
 * Holds one static int, shared process-wide, starting at zero.
 */
package adapters;

/** The ad counter the Appnext ad trackers read for these rows. */
public final class BannerAdapter {
    /**
     * A single counter for every caller, with no per-instance state.
     */
    public static final class BannerHolder {
        public static int counter;
    }
}

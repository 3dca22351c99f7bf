/*
 * A lone static int counter, zero until another class changes it.
 */
package app.ui.adapters;

/** The ad counter the Appnext ad trackers read for these rows. */
public final class SerieAdapter {
    public static final class SerieViewHolder {
        public static int adCounter;
    }
}

/*
 * A single static int counter, shared by every reader through the nested holder class; it starts
 * at 0.
 */
package app.ui.streaming;

/** The ad counter the Appnext ad trackers read for these rows. */
public final class StreamingAdapter {
    public static final class StreamingViewHolder {
        public static int adCounter;
    }
}

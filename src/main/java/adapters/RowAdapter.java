package adapters;

/** The ad counter the Appnext ad trackers read for these rows. */
public final class RowAdapter {
    public static final class RowHolder {
        public static int counter;
    }
}

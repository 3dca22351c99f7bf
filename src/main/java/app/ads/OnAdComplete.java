/*
 * A single-method callback, so a lambda can implement it.
 */
package app.ads;

/** Learns whether an ad loader got its ad. */
public interface OnAdComplete {
    /**
     * Called with false when the load reports an error.
     */
    void onComplete(boolean loaded);
}

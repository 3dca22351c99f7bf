/*
 * Hands out Glide's default bitmap cross-fade transition options through a single static method.
 */
package app.util.thread;

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;

public final class ThreadProvider {
    /** A bitmap cross-fade as the image arrives. */
    public static BitmapTransitionOptions io() {
        return BitmapTransitionOptions.withCrossFade();
    }
}

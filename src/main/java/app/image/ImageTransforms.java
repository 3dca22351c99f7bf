/*
 * Names Glide's AUTOMATIC disk cache strategy as a shared default.
 */
package app.image;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageTransforms {
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;
}

/*
 * Draws a title's backdrop into a view through the app's Glide loader.
 */
package app.media.util;

import android.widget.ImageView;

import com.drama.fansub.data.local.entity.Media;

/** Loads a title's backdrop, a thumbnail at 1/scale of its size first. */
public final class ImageLoader {
    public static void load(Media media, float scale, ImageView view) {
        // Scale 4 gives a 0.25 thumbnail; Glide's thumbnail accepts only 0 to 1, so scale must be
        // at least 1.
        app.image.ImageLoader.with(view.getContext()).load(media.getBackdropPath()).thumbnail(1 / scale).into(view);
    }
}

/*
 * Attaches a FeaturedClickListener built from the handler, featured item and position, replacing
 * any earlier click listener on the image.
 */
package app.streams.ui;

import android.widget.ImageView;

import com.drama.fansub.data.model.featureds.Featured;

public final class FeaturedClickBinder {

    public static void bindFeaturedClick(FeaturedAdapter.MediaActionsHandler handler, Featured featured, int itemPosition, ImageView imageView) {
        imageView.setOnClickListener(new FeaturedClickListener(handler, featured, itemPosition));
    }
}

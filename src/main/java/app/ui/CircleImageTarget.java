/*
 * Acts as a Glide bitmap target that shows each loaded bitmap as a circle, by wrapping it in a
 * circular RoundedBitmapDrawable.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class CircleImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final Context context;
    public final ImageView imageView;

    public CircleImageTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    /**
     * The drawable is set on the imageView field, not on the view handed to the superclass, so the
     * two should be the same view for the target to behave as expected.
     */
    @Override
    public void setResource(Bitmap resource) {
        Resources resources = this.context.getResources();
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, resource);
        // setCircular clips the bitmap to a circle that fits its shorter side.
        drawable.setCircular(true);
        drawable.invalidateSelf();
        this.imageView.setImageDrawable(drawable);
    }
}

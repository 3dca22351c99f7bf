package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The wrapped bitmap goes to the imageView field. When that differs from the view passed to super,
 * the target view is left unchanged.
 */
public class CircleImageTarget extends com.bumptech.glide.request.target.BitmapImageViewTarget {
    public final Context context;
    public final ImageView imageView;

    /**
     * context supplies the Resources used to wrap each loaded bitmap.
     */
    public CircleImageTarget(ImageView view, Context context, ImageView imageView) {
        super(view);
        this.context = context;
        this.imageView = imageView;
    }

    @Override
    public void setResource(Bitmap resource) {
        Resources resources = this.context.getResources();
        f0.b_2 drawable = new f0.b_2(resources, resource);
        drawable.k = true;
        drawable.j = true;
        drawable.g = Math.min(drawable.m, drawable.l) / 2;
        drawable.d.setShader(drawable.e);
        drawable.invalidateSelf();
        this.imageView.setImageDrawable(drawable);
    }
}

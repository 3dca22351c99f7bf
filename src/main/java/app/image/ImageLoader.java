/*
 * Subclasses the app's Glide request manager so that every typed request it builds is a
 * PageableRequest; with() fetches the instance Glide keeps for a context.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.drama.fansub.util.PageableRequest;

import app.ui.GlideRequestManager;

/** The request manager Glide hands out for the app; its requests are PageableRequests. */
public class ImageLoader extends GlideRequestManager {
    public ImageLoader(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public static ImageLoader with(Context context) {
        // The cast succeeds only when Glide is set up to build ImageLoader as its request manager;
        // otherwise it throws ClassCastException.
        return (ImageLoader) Glide.with(context);
    }

    @Override
    public <ResourceType> PageableRequest<ResourceType> as(Class<ResourceType> cls) {
        return new PageableRequest<>(this.glide, this, cls, this.context);
    }

    @Override
    public PageableRequest<Bitmap> asBitmap() {
        // The cast holds while super's builder is one made by the as override.
        return (PageableRequest<Bitmap>) super.asBitmap();
    }
}

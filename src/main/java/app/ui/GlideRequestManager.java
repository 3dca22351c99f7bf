/*
 * Plugs the app's own GlideRequest and GlideOptions types into Glide's request manager, so that
 * every request builder and options object it produces has those types.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {
    public GlideRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Each typed request is built here, which is why the narrower return types of the methods
     * below can be cast safely.
     */
    @Override
    public <ResourceType> com.drama.fansub.util.GlideRequest<ResourceType> as(Class<ResourceType> cls) {
        return new com.drama.fansub.util.GlideRequest<>(this.glide, this, cls, this.context);
    }

    @Override
    public com.drama.fansub.util.GlideRequest<Bitmap> asBitmap() {
        // The cast holds because Glide's base asBitmap builds its request through the overridden
        // as method above.
        return (com.drama.fansub.util.GlideRequest) super.asBitmap();
    }

    @Override
    public com.drama.fansub.util.GlideRequest<Drawable> asDrawable() {
        return as(Drawable.class);
    }

    /**
     * Does the same thing as load(String): it starts a Drawable request for the given string.
     */
    public com.drama.fansub.util.GlideRequest<Drawable> loadDrawable(String str) {
        return (com.drama.fansub.util.GlideRequest) asDrawable().load(str);
    }

    @Override
    public com.drama.fansub.util.GlideRequest<Drawable> load(String str) {
        return (com.drama.fansub.util.GlideRequest) asDrawable().load(str);
    }

    /**
     * Options that are not already GlideOptions are copied into a new GlideOptions, so the stored
     * options always have the app's type.
     */
    @Override
    public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        if (options instanceof com.drama.fansub.util.GlideOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new com.drama.fansub.util.GlideOptions().apply(options));
        }
    }
}

/*
 * Extends the app's Glide request with two chainable steps that return the same request type, so
 * callers can keep chaining without casting.
 */
package com.drama.fansub.util;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/** A request of the app's image loader; a page number keeps pages of one address apart in the cache. */
public class PageableRequest<TranscodeType> extends GlideRequest<TranscodeType> {
    public PageableRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public PageableRequest<TranscodeType> with(BaseRequestOptions<?> options) {
        return (PageableRequest<TranscodeType>) apply(options);
    }

    public PageableRequest<TranscodeType> page(int page) {
        // Glide puts the signature into the cache key, so page(1) and page(2) for one address are
        // stored and found as two separate entries.
        return (PageableRequest<TranscodeType>) signature(new ObjectKey(page));
    }
}

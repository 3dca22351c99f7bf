package com.drama.fansub.util;

import com.bumptech.glide.request.RequestOptions;

/** The options type the app's request manager stores. */
public final class GlideOptions extends RequestOptions {
}

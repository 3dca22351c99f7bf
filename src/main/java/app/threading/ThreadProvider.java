/*
 * Returns a fresh, empty Glide RequestOptions on each call, so a caller's changes never affect
 * another caller.
 */
package app.threading;

import com.bumptech.glide.request.RequestOptions;

public final class ThreadProvider {
    /** The options a paged image request starts from. */
    public static RequestOptions getDefault() {
        return new RequestOptions();
    }
}

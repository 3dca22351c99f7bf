/*
 * Turns off manifest module parsing, excludes no module classes, and makes every request manager
 * through ImageLoader's constructor; the context passed to the constructor is not used.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import app.image.ImageLoader;
import com.bumptech.glide.manager.RequestManagerRetriever;

/** The app's Glide module, found by Glide under this name: it hands out the app's request manager. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // The constructor reference must fit RequestManagerFactory's build signature, so
        // ImageLoader needs a constructor taking those same arguments.
        return ImageLoader::new;
    }
}

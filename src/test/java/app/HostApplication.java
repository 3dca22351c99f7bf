/*
 * Each time the test application is created, drops androidx's cached media router by reflection
 * and builds a fresh one bound to this instance.
 */
package app;

import android.app.Application;

import androidx.mediarouter.media.MediaRouter;

import java.lang.reflect.Field;

/** The app under Robolectric, which renews the platform's media router per test: androidx's is renewed too. */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Field global = MediaRouter.class.getDeclaredField("sGlobal");
            global.setAccessible(true);
            // Nulling the static field makes the getInstance call below build a new router instead
            // of returning the one an earlier test left behind.
            global.set(null, null);
            MediaRouter.getInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.ui.AppConstants;
import server.ContentServer;

/** Runs the stand-in content server for the tests and waits for work the app hands to other threads. */
public final class TestSupport {
    private static ContentServer server;

    /** Starts the server once and points the app at it. */
    public static void serve() throws IOException {
        if (server == null) {
            server = new ContentServer();
        }
        AppConstants.BASE_URL = server.url();
    }

    /** Idles the main looper until done holds; fails after ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

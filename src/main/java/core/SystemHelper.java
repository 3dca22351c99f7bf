/*
 * Keeps one lazily created, process-wide instance that reports the system's HTTP user agent.
 */
package core;

import android.content.Context;

/** What the system says about this device. */
public final class SystemHelper {
    private static SystemHelper instance;

    /**
     * Synchronized so two threads that make the first call at the same time still get the same
     * instance.
     */
    public static synchronized SystemHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SystemHelper();
        }
        return instance;
    }

    /** The system's own HTTP user agent, or null when it has none. */
    public String getSystemValue() {
        return System.getProperty("http.agent");
    }
}

// Stand-in for the Smaato SDK's Threads (not served): thread helpers.
package com.smaato.sdk.core.util;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Threads {
    public static void b(Runnable runnable, AtomicBoolean done) {
    }
}

// Stand-in for Google datatransport's SynchronizationGuard (served, but the guard call is hidden): runs critical sections.
package com.google.android.datatransport.runtime.synchronization;

/**
 * a runs the section unguarded; datatransport runs it inside a database transaction.
 */
public class SynchronizationGuard {
    public interface CriticalSection<T> {
        T execute();
    }

    public <T> T a(CriticalSection<T> section) {
        return section.execute();
    }
}

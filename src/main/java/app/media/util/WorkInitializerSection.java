/*
 * Runs as a critical section under the transport runtime's SynchronizationGuard, calling the
 * WorkInitializer's scheduler.a once for each of its active transport contexts, always with 1.
 */
package app.media.util;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

/** Schedules a first upload for every transport context that has events waiting. */
public final class WorkInitializerSection implements SynchronizationGuard.CriticalSection<Object> {
    public final WorkInitializer workInitializer;

    public WorkInitializerSection(WorkInitializer workInitializer) {
        this.workInitializer = workInitializer;
    }

    @Override
    public Object execute() {
        for (TransportContext context : workInitializer.activeContexts) {
            workInitializer.scheduler.a(context, 1);
        }
        // CriticalSection has to return a result and this section has none to give, so it returns
        // null.
        return null;
    }
}

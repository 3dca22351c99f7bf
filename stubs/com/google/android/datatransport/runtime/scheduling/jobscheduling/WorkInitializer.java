// Stand-in for Google datatransport's WorkInitializer (served, but these fields are hidden): its synchronization guard, the contexts with events and the scheduler.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.ArrayList;
import java.util.List;

public class WorkInitializer {
    public final SynchronizationGuard d = new SynchronizationGuard();
    public final List<TransportContext> activeContexts = new ArrayList<>();
    public final WorkScheduler scheduler = new WorkScheduler();
}

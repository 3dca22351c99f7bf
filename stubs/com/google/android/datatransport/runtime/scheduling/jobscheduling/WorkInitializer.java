// Stand-in for Google datatransport's WorkInitializer (served, but this field is hidden): its synchronization guard.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class WorkInitializer {
    public final SynchronizationGuard d = new SynchronizationGuard();
}

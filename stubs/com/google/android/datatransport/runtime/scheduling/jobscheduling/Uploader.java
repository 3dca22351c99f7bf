// Stand-in for Google datatransport's Uploader (served, but these fields are hidden): the event store and work scheduler.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class Uploader {
    public final EventStore eventStore = new EventStore();
    public final WorkScheduler d = new WorkScheduler();
}

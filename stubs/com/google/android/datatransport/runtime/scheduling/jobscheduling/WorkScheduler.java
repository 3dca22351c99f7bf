// Stand-in for Google datatransport's WorkScheduler (served, but reached through a hidden field): records the attempt scheduled per context.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.HashMap;
import java.util.Map;

public class WorkScheduler {
    public final Map<TransportContext, Integer> scheduled = new HashMap<>();

    public void a(TransportContext context, int attempt) {
        scheduled.put(context, attempt);
    }
}

// Stand-in for Google datatransport's EventStore (served; the build compiles this over the real class, like the other datatransport stand-ins): pending events kept in memory per context.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventStore {
    private final Map<TransportContext, List<Object>> batches = new HashMap<>();

    public List<Object> loadBatch(TransportContext context) {
        return batches.computeIfAbsent(context, c -> new ArrayList<>());
    }
}

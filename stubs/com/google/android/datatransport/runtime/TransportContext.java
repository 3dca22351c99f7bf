// Stand-in for Google datatransport's TransportContext (served; the build compiles this over the real class, like the other datatransport stand-ins): where events are sent.
package com.google.android.datatransport.runtime;

public class TransportContext {
}

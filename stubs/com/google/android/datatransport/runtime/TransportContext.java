// Stand-in for Google datatransport's TransportContext (served, kept off the class path for the hidden members below): where events are sent.
package com.google.android.datatransport.runtime;

public class TransportContext {
}

// Stand-in for the Smaato SDK's Task (not served): a running task and its listener.
package com.smaato.sdk.core;

public class Task {
    public interface Listener {
    }
}

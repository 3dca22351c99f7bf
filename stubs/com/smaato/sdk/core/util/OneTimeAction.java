// Stand-in for the Smaato SDK's OneTimeAction (not served): an action run once.
package com.smaato.sdk.core.util;

public class OneTimeAction {
    public void stop() {
    }
}

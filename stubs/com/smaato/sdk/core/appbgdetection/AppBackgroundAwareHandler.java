// Stand-in for the Smaato SDK's AppBackgroundAwareHandler (not served): a handler aware of the app background.
package com.smaato.sdk.core.appbgdetection;

public class AppBackgroundAwareHandler {
    public static void a(AppBackgroundAwareHandler handler) {
    }
}

// Stand-in for the Smaato SDK's AppBackgroundDetector (not served): tells whether the app is in the background.
package com.smaato.sdk.core.appbgdetection;

public interface AppBackgroundDetector {
    boolean isAppInBackground();
}

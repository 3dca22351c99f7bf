// Stand-in for IronSource's IronSource (not served): the SDK entry.
package com.ironsource.mediationsdk;

public final class IronSource {
    public static void showInterstitial() {
    }

    public static void showInterstitial(String placementName) {
    }
}

// Stand-in for the Smaato SDK's BeaconTrackerImpl (not served): tracks ad beacons.
package com.smaato.sdk.ad;

import com.smaato.sdk.net.Request;

public class BeaconTrackerImpl {
    public static void a(BeaconTrackerImpl tracker, Request request) {
    }
}

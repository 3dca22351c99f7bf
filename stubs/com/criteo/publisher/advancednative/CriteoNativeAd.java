// Stand-in for Criteo's CriteoNativeAd (not served): a native ad.
package com.criteo.publisher.advancednative;

public class CriteoNativeAd {
}

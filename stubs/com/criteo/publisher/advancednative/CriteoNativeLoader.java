// Stand-in for Criteo's CriteoNativeLoader (not served): the native ad loader.
package com.criteo.publisher.advancednative;

public class CriteoNativeLoader {
    public static void a(CriteoNativeLoader loader, CriteoNativeAd ad) {
    }

    public static void b(CriteoNativeLoader loader) {
    }
}

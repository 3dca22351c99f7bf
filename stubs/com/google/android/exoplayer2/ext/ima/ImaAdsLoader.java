// Stand-in for the ExoPlayer IMA extension's ImaAdsLoader (not served): the IMA ads loader.
package com.google.android.exoplayer2.ext.ima;

public class ImaAdsLoader {
    public static void a(ImaAdsLoader loader) {
    }
}

// Stand-in for ExoPlayer 2's AdsLoader (not served): an ads loader.
package com.google.android.exoplayer2.source.ads;

public interface AdsLoader {
    void stop();
}

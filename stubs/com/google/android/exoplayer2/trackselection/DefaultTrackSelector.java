// Stand-in for ExoPlayer 2's DefaultTrackSelector (not served): the track selector, holding the selection last applied.
package com.google.android.exoplayer2.trackselection;

import java.util.List;

public class DefaultTrackSelector {
    public int rendererIndex;
    public boolean rendererDisabled;
    public List<?> overrides;

    public static class Parameters {
    }
}

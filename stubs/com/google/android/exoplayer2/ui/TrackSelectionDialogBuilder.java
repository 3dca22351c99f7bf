// Stand-in for ExoPlayer 2's TrackSelectionDialogBuilder (not served): applies a track selection to its selector.
package com.google.android.exoplayer2.ui;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.util.List;

public class TrackSelectionDialogBuilder {
    public interface DialogCallback {
        void onTracksSelected(boolean isDisabled, List<?> overrides);
    }

    /**
     * Stores the choice in plain fields and ignores parameters and trackGroups; the library
     * instead applies updated Parameters through setParameters.
     */
    public static void b(DefaultTrackSelector selector, DefaultTrackSelector.Parameters parameters, int rendererIndex,
            TrackGroupArray trackGroups, boolean isDisabled, List<?> overrides) {
        selector.rendererIndex = rendererIndex;
        selector.rendererDisabled = isDisabled;
        selector.overrides = overrides;
    }
}

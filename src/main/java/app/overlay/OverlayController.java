/*
 * Holds the player screen's view binding, so that OverlayFadeListener can reach overlayView when
 * the fade ends.
 */
package app.overlay;

import app.databinding.ActivityPlayerBinding;

/** The title shown over the player's video until the video is first ready. */
public final class OverlayController {
    public final ActivityPlayerBinding binding;

    public OverlayController(ActivityPlayerBinding binding) {
        this.binding = binding;
    }
}

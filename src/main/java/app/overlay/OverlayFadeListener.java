/*
 * Animation callback that acts only when the fade reaches its end; the start and repeat callbacks
 * are empty.
 */
package app.overlay;

import android.view.View;
import android.view.animation.Animation;

/** Hides the overlay once it has faded out. */
public final class OverlayFadeListener implements Animation.AnimationListener {
    public final OverlayController controller;

    public OverlayFadeListener(OverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A view animation does not change visibility by itself, so the view is set to GONE here,
        // which also frees its space in the layout.
        controller.binding.overlayView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

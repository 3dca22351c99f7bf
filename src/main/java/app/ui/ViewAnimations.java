/*
 * Runs one of four entrance animations on a view, each starting from hidden, with a start delay
 * that grows with the view's list position.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Reusable ObjectAnimator entrance animation factory.
 *
 * Usage: ViewAnimations.animateEntrance(view, index, ViewAnimations.SLIDE_FROM_RIGHT);
 */
public class ViewAnimations {

    public static final int FADE_IN = 2;
    public static final int SLIDE_UP = 1;
    public static final int SLIDE_RIGHT = 3;
    public static final int SLIDE_FROM_RIGHT = 4;

    /**
     * Animate a view entrance with the given style and stagger position.
     *
     * @param view      the view to animate
     * @param position  list position (0-based), or -1 for no stagger
     * @param type      one of the animation type constants
     */
    public static void animateEntrance(View view, int position, int type) {
        // position -1 selects a fixed delay and duration instead of the per-position delay.
        boolean noStagger = position == -1;
        // index is one-based, so even position 0 waits one delay step.
        int index = position + 1;

        switch(type) {
            // For position 2, index is 3 and the delay is 500*3/3 = 500 ms; for position 0 it is
            // 500/3 = 166 ms after integer division; without a stagger it is 250 ms.
            case FADE_IN:
                view.setAlpha(0);
                AnimatorSet fadeSet = new AnimatorSet();
                ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0f, 0.5f, 1.0f);
                ObjectAnimator.ofFloat(view, "alpha", 0f).start();
                fadeIn.setStartDelay(noStagger ? 250 : (500L * index) / 3);
                fadeIn.setDuration(500);
                fadeSet.play(fadeIn);
                fadeSet.start();
                break;

            // With a stagger the view rises 500 px after index*150 ms over 150 ms, for example
            // waiting 450 ms at position 2. Without a stagger it rises 800 px over 450 ms with no
            // delay.
            case SLIDE_UP:
                view.setTranslationY(noStagger ? 800f : 500f);
                view.setAlpha(0);
                AnimatorSet tiktokSet = new AnimatorSet();
                ObjectAnimator transY = ObjectAnimator.ofFloat(view, "translationY", noStagger ? 800f : 500f, 0f);
                // The alpha animator has no start delay, so the view starts fading in while the
                // translation is still waiting.
                ObjectAnimator tiktokAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f);
                transY.setStartDelay(noStagger ? 0 : index * 150L);
                transY.setDuration(noStagger ? 150 * 3 : 150);
                tiktokSet.playTogether(transY, tiktokAlpha);
                tiktokSet.start();
                break;

            // The view enters from 400 px to the left; with a stagger it waits index*150 ms and
            // moves in 150 ms, otherwise it waits 150 ms and moves in 300 ms.
            case SLIDE_RIGHT:
                view.setTranslationX(-400.0f);
                view.setAlpha(0);
                AnimatorSet rightSet = new AnimatorSet();
                ObjectAnimator rightX = ObjectAnimator.ofFloat(view, "translationX", -400f, 0f);
                ObjectAnimator rightAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f);
                ObjectAnimator.ofFloat(view, "alpha", 0f).start();
                rightX.setStartDelay(noStagger ? 150 : index * 150L);
                rightX.setDuration(noStagger ? 150 * 2 : 150);
                rightSet.playTogether(rightX, rightAlpha);
                rightSet.start();
                break;

            // The start offset is added to the view's current x, so it depends on where the view
            // sits in its parent. The timing is the same as for SLIDE_RIGHT.
            case SLIDE_FROM_RIGHT:
                view.setTranslationX(view.getX() + 400.0f);
                view.setAlpha(0);
                AnimatorSet slideSet = new AnimatorSet();
                ObjectAnimator slideX = ObjectAnimator.ofFloat(view, "translationX", view.getX() + 400.0f, 0f);
                ObjectAnimator slideAlpha = ObjectAnimator.ofFloat(view, "alpha", 1f);
                ObjectAnimator.ofFloat(view, "alpha", 0f).start();
                slideX.setStartDelay(noStagger ? 150 : index * 150L);
                slideX.setDuration(noStagger ? 150 * 2 : 150);
                slideSet.playTogether(slideX, slideAlpha);
                slideSet.start();
                // A type that matches none of the constants leaves the view unchanged and starts
                // no animation.
                break;
        }
    }
}

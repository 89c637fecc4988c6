package com.seltatia.widgets.animation;

import android.view.animation.Animation;

/**
 * An animation listener whose callbacks do nothing, so that a subclass overrides only the end.
 */
public class AnimationEndAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

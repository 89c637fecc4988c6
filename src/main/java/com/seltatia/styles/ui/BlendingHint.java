/*
 * Full-screen overlay that inflates a hint layout over a tinted background and keeps its tip view
 * sliding while attached to a window. Attaching loads a fresh animation with a listener that
 * restarts it at every end. Detaching removes that listener and cancels the animation, which ends
 * the loop. The host handles dismissal by passing a click listener for the close button.
 */
package com.seltatia.styles.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.seltatia.R;
import com.seltatia.widgets.animation.AnimationEndAdapter;

public class BlendingHint extends FrameLayout {

    private final Context context;

    private Animation slideAnimation;

    View tipView;
    View closeButton;

    public BlendingHint(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        LayoutInflater.from(context).inflate(R.layout.blending_hint, this, true);
        tipView = findViewById(R.id.blenging_tip_round);
        closeButton = findViewById(R.id.blending_hint_close);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        slideAnimation = AnimationUtils.loadAnimation(context, R.anim.left_right_riding);
        // The listener restarts the same Animation instance it is given, so the loop has no fixed
        // count.
        slideAnimation.setAnimationListener(createLoopingListener(slideAnimation));
        tipView.startAnimation(slideAnimation);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is cleared before cancel, so an end callback fired by cancelling cannot
        // start the loop again.
        slideAnimation.setAnimationListener(null);
        slideAnimation.cancel();
        super.onDetachedFromWindow();
    }

    // Restarts the animation every time it ends, so the hint keeps moving.
    private AnimationEndAdapter createLoopingListener(final Animation loopAnimation) {
        return new AnimationEndAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                tipView.startAnimation(loopAnimation);
            }
        };
    }

    public void setOkButtonListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}

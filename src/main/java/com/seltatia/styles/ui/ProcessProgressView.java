/*
 * Shows an overlay whose progress bar climbs from 16 to 84 over 25 seconds, and fades the whole
 * layout in when shown and out when hidden. showProgress restarts the bar and fades in only if the
 * view was GONE. hideProgress fades the view to zero alpha and sets GONE when that fade ends. Both
 * fields hold the running animators, so each restart and the window detach can cancel them first.
 */
package com.seltatia.styles.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renrevo.beta.R;

import java.util.concurrent.TimeUnit;

public class ProcessProgressView extends LinearLayout {

    private ViewPropertyAnimator fadeAnimator;

    private ObjectAnimator progressAnimator;

    private final ProgressBar progressBar;

    public ProcessProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.styles_process_progress, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    private void cancelProgressAnimator() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
    }

    private void cancelFadeAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    public void showProgress() {
        cancelProgressAnimator();
        cancelFadeAnimator();

        // The value is animated only between 16 and 84, and nothing here moves it past 84.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 16, 84);
        progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(25));
        // A factor of 2 makes the rise fast at first and slow near the end: after about 6 of the
        // 25 seconds, roughly 68% of the 16 to 84 span is done, so the bar reads about 62.
        progressAnimator.setInterpolator(new DecelerateInterpolator(2F));
        progressAnimator.start();

        // The fade-in runs only when coming from GONE, so a repeat call while the view is shown
        // just restarts the bar.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            setAlpha(0F);
            // animate() reuses the view's one ViewPropertyAnimator, so clearing the listener stops
            // the GONE listener set by hideProgress from hiding the view at the end of this
            // fade-in.
            fadeAnimator = animate().alpha(1F).setDuration(300).setListener(null);
        }
    }

    public void hideProgress() {
        if (getVisibility() != GONE) {
            // Forcing VISIBLE also covers INVISIBLE, so the fade is seen; GONE then lets the next
            // showProgress fade in again.
            setVisibility(VISIBLE);
            fadeAnimator = animate().alpha(0F).setDuration(300);
            fadeAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both animators once the view leaves the window, so neither keeps running against
        // it.
        cancelProgressAnimator();
        cancelFadeAnimator();
    }
}

/*
 * Overlay that shows a time-driven progress bar and fades itself in and out. startProgress resets
 * both animators, fills the bar over a fixed 25 seconds whatever the actual work, and fades the
 * view in. hideProgress fades the view out and sets it GONE when the fade ends. getRunning reports
 * which of the two was called last, and detaching cancels both animators.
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

import com.seltatia.R;

import java.util.concurrent.TimeUnit;

public class ProcessingProgressView extends LinearLayout {

    private ViewPropertyAnimator fadeAnimator;
    private ObjectAnimator progressAnimator;
    private ProgressBar progressBar;
    /**
     * True from startProgress until hideProgress, even while the fade-out is still playing.
     */
    private boolean running;

    public ProcessingProgressView(Context context) {
        super(context);
        initView(context);
    }

    public ProcessingProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.styles_process_progress, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    public boolean getRunning() {
        return running;
    }

    public void startProgress() {
        running = true;

        cancelProgressAnimator();
        cancelFadeAnimator();

        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(25));
        // Decelerate factor 2 gives 1-(1-t)^4, so the bar reaches 93 halfway through, at 12.5 s,
        // and crawls through the remaining 7.
        progressAnimator.setInterpolator(new DecelerateInterpolator(2));
        progressAnimator.start();

        setVisibility(VISIBLE);
        setAlpha(0);
        // animate() returns the view's shared animator. Clearing the listener stops one left there
        // by hideProgress from setting the view GONE after this fade-in ends.
        fadeAnimator = animate().alpha(1).setDuration(300).setListener(null);
    }

    public void hideProgress() {
        // Already hidden, so no fade is needed and only the flag is reset.
        if (getVisibility() == GONE) {
            running = false;
            return;
        }
        setVisibility(VISIBLE);
        fadeAnimator = animate().alpha(0).setDuration(300);
        fadeAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                setVisibility(GONE);
            }
        });
        running = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelProgressAnimator();
        cancelFadeAnimator();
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
}

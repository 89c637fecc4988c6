/*
 * Full-screen overlay that shows a progress bar while work runs, and fades itself in and out.
 * show() restarts a 20-second decelerating fill of the bar and fades the view in only when it was
 * GONE. hide() fades it out over 300 ms and sets GONE when that fade ends. Both animators are kept
 * in fields so that a later show() and detaching from the window can cancel them.
 */
package com.seltatia.ui.styles;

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

    /**
     * Found in the inflated layout, so styles_process_progress must contain R.id.progress_bar for
     * show() to work.
     */
    private final ProgressBar progressBar;
    private ObjectAnimator progressAnimator;
    private ViewPropertyAnimator fadeAnimator;

    public ProcessProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.overlay_background));
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the layout's views go directly under this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.styles_process_progress, this, true);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    public void show() {
        // The old animators are cancelled before the fields are replaced, so a repeated show()
        // does not leave a second animator driving the same progress property or a hide() fade
        // still running.
        cancelProgressAnimator();
        cancelFadeAnimator();

        // The bar does not track real progress; it eases towards 100% over 20 seconds.
        progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        progressAnimator.setDuration(TimeUnit.SECONDS.toMillis(20));
        // A factor of 3 makes the bar move quickly at first and crawl as it nears 100, so it
        // rarely looks finished before hide() is called.
        progressAnimator.setInterpolator(new DecelerateInterpolator(3f));
        progressAnimator.start();

        // A view that is already showing keeps its current alpha, so calling show() again does not
        // restart the fade.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);

            setAlpha(0f);
            // setListener(null) is needed because the view's animator is shared: the GONE listener
            // that hide() attached would otherwise end this fade-in by hiding the view.
            fadeAnimator = animate().alpha(1).setDuration(300).setListener(null);
        }
    }

    public void hide() {
        // An overlay that is already GONE is left alone. An INVISIBLE one is made VISIBLE first so
        // that its fade-out can be seen.
        if (getVisibility() != GONE) {
            setVisibility(VISIBLE);
            fadeAnimator = animate().alpha(0f).setDuration(300);
            // This listener stays on the view's animator until it is replaced, which is why show()
            // clears it.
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

/*
 * Tracks one visible tooltip and a persisted per-tag count: shouldShow is true only while a tag's
 * count is 0, recordShown raises it, show adds and fades in a view, and dismiss fades out the
 * current one when its tag matches. show never records, so callers call recordShown.
 */
package com.seltatia.widgets.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import javax.inject.Inject;
import javax.inject.Named;

public class TooltipManager {

    private final TooltipPreferences preferences;

    private View tooltipView;
    private String tag;

    @Inject
    public TooltipManager(@Named Context context) {
        preferences = new TooltipPreferences(context);
    }

    public void recordShown(String tag) {
        preferences.incrementCount(tag);
    }

    public void dismiss(String tag) {
        // tooltipView is cleared at once, so a new show can proceed while the old view is still
        // fading out.
        if (tooltipView != null && this.tag.equals(tag)) {
            final View viewToClose = tooltipView;
            fadeOut(viewToClose);
            tooltipView = null;
        }
    }

    public boolean shouldShow(String tag) {
        if (preferences.isUnderLimit(tag, 1)) {
            return true;
        }
        return false;
    }

    public void show(ViewGroup parent, View view, String tag) {
        if (tooltipView != null && this.tag.equals(tag)) {
            return;
        }
        // Any tooltip already tracked blocks this call whatever its tag; a new one shows only
        // after dismiss.
        if (tooltipView != null) {
            return;
        }

        tooltipView = view;
        this.tag = tag;
        parent.addView(view);
        fadeIn(view);
    }

    private void fadeIn(View view) {
        view.animate().alpha(1).setDuration(300)
                .setInterpolator(new AccelerateInterpolator()).start();
    }

    private void fadeOut(final View view) {
        view.animate().alpha(0).setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The parent check covers a view that was removed elsewhere during the 300
                        // ms fade.
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                    }
                })
                .start();
    }
}

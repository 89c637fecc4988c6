/*
 * Runs an action once the view has a size: right away if its width is nonzero, otherwise just
 * before its next draw.
 */
package com.seltatia.styles.ui;

import android.view.View;
import android.view.ViewTreeObserver;

public class ViewLayoutHelper {

    public static void runWhenLaidOut(final View view, final Runnable action) {
        if (view.getWidth() == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed first so later frames do not run the action again. Returning true
                    // lets the frame draw.
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                    action.run();
                    return true;
                }
            });
        } else {
            action.run();
        }
    }
}

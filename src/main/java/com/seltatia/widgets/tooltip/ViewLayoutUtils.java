package com.seltatia.widgets.tooltip;

import android.view.View;
import android.view.ViewTreeObserver;

class ViewLayoutUtils {

    /**
     * Runs the callback at once when the view has both non-zero width and height, else after its
     * first global layout.
     */
    public static void whenLaidOut(final View view, final LayoutCallback callback) {
        final ViewTreeObserver observer = view.getViewTreeObserver();

        if (view.getWidth() != 0 && view.getHeight() != 0) {
            callback.onLaidOut();
        } else if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself after the first global layout.
                    observer.removeOnGlobalLayoutListener(this);
                    callback.onLaidOut();
                }
            });
        }
    }

    interface LayoutCallback {
        void onLaidOut();
    }
}

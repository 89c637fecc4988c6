/*
 * A Robolectric test checks ViewLayoutUtils.whenLaidOut on a view that has not been laid out yet.
 * The callback must not run before the parent's measure and layout, and it must run once after
 * them, even when global layout is dispatched twice.
 */
package com.seltatia.widgets.tooltip;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewLayoutUtilsTest {

    @Test
    public void callbackRunsOnceAfterTheFirstLayoutOfAnUnmeasuredView() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(parent.getContext());
        parent.addView(view, new FrameLayout.LayoutParams(40, 20));
        // A one-element array lets the lambda change the count, since a captured local variable
        // must be effectively final.
        final int[] calls = {0};

        ViewLayoutUtils.whenLaidOut(view, () -> calls[0]++);
        assertEquals(0, calls[0]);

        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        // The second dispatch checks that the callback does not run again.
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, calls[0]);
    }
}

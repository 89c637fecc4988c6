/*
 * FrameLayout that is always as tall as it is wide.
 */
package com.seltatia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareFrameLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice ignores the height constraint. An exact width of 300 px
        // gives a 300x300 layout, and children are measured against that square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

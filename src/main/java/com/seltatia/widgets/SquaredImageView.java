/*
 * ImageView whose height is forced to equal its measured width.
 */
package com.seltatia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class SquaredImageView extends ImageView {
    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measurement first runs with the real specs, and only the final height is then replaced
        // by the width.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

/*
 * Measures like the parent image view, then swaps in a height of width divided by aspectRatio;
 * setting the ratio requests a new layout.
 */
package com.seltatia.widgets.images

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * Takes the width it is given and sets its height from aspectRatio (width / height).
 */
class AspectRatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    var aspectRatio: Double = 1.0
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio > 0) {
            // Width 300 at ratio 1.5 gives height 200; a ratio of zero or less keeps the measured
            // height.
            setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
        }
    }
}

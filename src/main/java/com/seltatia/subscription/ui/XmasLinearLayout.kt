/*
 * Draws a LinearLayout with a dark green background and a red filled shape in its upper part. The
 * shape's lower edge is a cubic curve around 60% of the height, and the path is rebuilt on each
 * measure pass.
 */
package com.seltatia.subscription.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.LinearLayout
import com.seltatia.R
import com.seltatia.ui.utils.dpToPx

class XmasLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL_AND_STROKE
        color = ContextCompat.getColor(context, R.color.xmas_red)
    }

    private val path = Path()

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.xmas_green_dark))
    }

    /**
     * The path depends on measuredWidth and measuredHeight, so it is rebuilt after measuring;
     * onDraw only paints the path it is given.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updatePath()
    }

    private fun updatePath() {
        // curve control points are scaled from a 360dp wide reference layout
        val width = context.dpToPx(360).toFloat()
        // For a view 500px tall, the curve starts 300px down on the left edge.
        val height = measuredHeight * 0.6f

        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(0f, height)
        // On a view exactly 360dp wide the control points sit at x = 166dp and 351dp; wider or
        // narrower views scale them in proportion. The curve ends on the right edge, 118dp above
        // the base height.
        path.cubicTo(
            measuredWidth * (context.dpToPx(166) / width), height - context.dpToPx(100),
            measuredWidth * (context.dpToPx(351) / width), height + context.dpToPx(118),
            measuredWidth.toFloat(), height - context.dpToPx(118)
        )
        path.lineTo(measuredWidth.toFloat(), 0f)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }
}

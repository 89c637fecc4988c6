/*
 * Shows a square before-and-after comparison: two bitmaps split by a vertical divider the user
 * drags, with a rounded knob and a short indicator line at its middle. A touch sets percentage,
 * whose setter moves only the split edges through updateProgressRects and redraws. onMeasure makes
 * the view as tall as it is wide and rebuilds every rectangle through updateRects. While a finger
 * is down, the optional parentViewPager is locked, so a horizontal drag moves the divider instead
 * of turning the page.
 */
package com.seltatia.onboarding.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.seltatia.R

class OnboardingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * Set by the owner when the view sits inside a DisableViewPager; when it is null, touches
     * still move the divider but no pager is locked.
     */
    var parentViewPager: DisableViewPager? = null

    /**
     * Decoded from resources; null when no resource id above zero was given, and then onDraw skips
     * that side.
     */
    private var beforeImage: Bitmap? = null
    private var afterImage: Bitmap? = null

    private val beforePaint = Paint()
    private val afterPaint = Paint()
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val beforeSrcRect = Rect()
    private val beforeDstRect = Rect()
    private val afterSrcRect = Rect()
    private val afterDstRect = Rect()
    private val knobRect = RectF()

    private val handleLength: Int
    private val knobWidth: Int
    private val knobHeight: Int
    private val knobRadius: Float

    // Horizontal position of the divider as a fraction of the view width
    var percentage = 0f
        set(value) {
            field = value

            updateProgressRects()
            invalidate()
        }

    /**
     * Runs only when inflated with attributes; a missing image attribute yields id 0, which the
     * setters turn into a null bitmap.
     */
    init {
        attrs?.let {
            val arr = context.obtainStyledAttributes(it, R.styleable.OnboardingImageView)

            val before = arr.getResourceId(R.styleable.OnboardingImageView_onboarding_widget_before_image, 0)
            val after = arr.getResourceId(R.styleable.OnboardingImageView_onboarding_widget_after_image, 0)

            arr.recycle()

            setBeforeImageRes(before)
            setAfterImageRes(after)
        }

        handleLength = resources.getDimensionPixelSize(R.dimen.span_16)
        knobWidth = resources.getDimensionPixelSize(R.dimen.span_12)
        knobHeight = resources.getDimensionPixelSize(R.dimen.span_32)
        knobRadius = resources.getDimensionPixelSize(R.dimen.span_6).toFloat()

        dividerPaint.color = Color.WHITE
        dividerPaint.style = Paint.Style.STROKE
        dividerPaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.span_2).toFloat()

        knobPaint.color = Color.WHITE
        knobPaint.style = Paint.Style.FILL

        indicatorPaint.color = 0xffd8d8d8.toInt()
        indicatorPaint.style = Paint.Style.STROKE
        indicatorPaint.strokeCap = Paint.Cap.ROUND
        indicatorPaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.span_2).toFloat()
    }

    /**
     * Decodes the bitmap at full resource size; the rectangles scale it when drawing, and the
     * shader is replaced only when decoding gives a bitmap.
     */
    fun setBeforeImageRes(resId: Int) {
        beforeImage = if (resId > 0) BitmapFactory.decodeResource(resources, resId) else null

        if (beforeImage != null) {
            beforePaint.shader = BitmapShader(beforeImage!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }

    fun setAfterImageRes(resId: Int) {
        afterImage = if (resId > 0) BitmapFactory.decodeResource(resources, resId) else null

        if (afterImage != null) {
            afterPaint.shader = BitmapShader(afterImage!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Forces height to equal the measured width, so the view is always square and the
        // rectangles below can rely on both sizes.
        setMeasuredDimension(measuredWidth, measuredWidth)

        updateRects()
    }

    // The parent pager is locked while the divider is dragged
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Width 400 and a touch at x 100 give percentage 0.25. DOWN also locks the pager, and both
        // UP and CANCEL unlock it, so an interrupted gesture does not leave paging disabled.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parentViewPager?.locked = true
                percentage = event.x / width
            }
            MotionEvent.ACTION_MOVE -> {
                percentage = event.x / width
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parentViewPager?.locked = false
            }
        }
        // Claiming every event keeps MOVE and UP coming to this view after DOWN.
        return true
    }

    /**
     * Maps the same fraction onto both image and view. With width 400, an 800-pixel-wide before
     * image and percentage 0.25, before source spans x 200..800 onto view x 100..400, and after
     * source spans x 0 up to 0.25 of its width onto view x 0..100. So the after image fills the
     * left of the divider and the before image its right. The knob is centred on the divider and
     * on the view's vertical middle.
     */
    private fun updateRects() {
        beforeSrcRect.run {
            left = (percentage * (beforeImage?.width ?: 0)).toInt()
            top = 0
            right = beforeImage?.width ?: 0
            bottom = beforeImage?.height ?: 0
        }

        beforeDstRect.run {
            left = (percentage * measuredWidth).toInt()
            top = 0
            right = measuredWidth
            bottom = measuredHeight + 1
        }

        afterSrcRect.run {
            left = 0
            top = 0
            right = (percentage * (afterImage?.width ?: 0)).toInt()
            bottom = afterImage?.height ?: 0
        }

        afterDstRect.run {
            left = 0
            top = 0
            right = (percentage * measuredWidth).toInt()
            bottom = measuredHeight + 1
        }

        knobRect.run {
            left = beforeDstRect.left - knobWidth / 2f
            top = measuredHeight / 2f - knobHeight / 2f
            right = beforeDstRect.left + knobWidth / 2f
            bottom = measuredHeight / 2f + knobHeight / 2f
        }
    }

    /**
     * Recomputes only the horizontal edges that depend on percentage; tops, bottoms and image-wide
     * edges keep the values updateRects set at the last measure.
     */
    private fun updateProgressRects() {
        beforeSrcRect.run {
            left = (percentage * (beforeImage?.width ?: 0)).toInt()
        }

        beforeDstRect.run {
            left = (percentage * measuredWidth).toInt()
        }

        afterSrcRect.run {
            right = (percentage * (afterImage?.width ?: 0)).toInt()
        }

        afterDstRect.run {
            right = (percentage * measuredWidth).toInt()
        }

        knobRect.run {
            left = beforeDstRect.left - knobWidth / 2f
            right = beforeDstRect.left + knobWidth / 2f
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        beforeImage?.let {
            canvas.drawBitmap(it, beforeSrcRect, beforeDstRect, beforePaint)
        }

        afterImage?.let { canvas.drawBitmap(it, afterSrcRect, afterDstRect, afterPaint) }

        // The divider is drawn at the before image's left edge, and the knob and indicator are
        // then drawn over it in that order.
        canvas.drawLine(beforeDstRect.left.toFloat(), 0f, beforeDstRect.left.toFloat(), measuredHeight.toFloat() + 1, dividerPaint)
        canvas.drawRoundRect(knobRect, knobRadius, knobRadius, knobPaint)

        canvas.drawLine(
                beforeDstRect.left.toFloat(),
                measuredHeight / 2f - handleLength / 2,
                beforeDstRect.left.toFloat(),
                measuredHeight / 2f + handleLength / 2f,
                indicatorPaint
        )
    }

    /**
     * Frees the pixel memory of both bitmaps but keeps the references, so this belongs at the end
     * of the view's use.
     */
    fun recycleBitmaps() {
        beforeImage?.recycle()
        afterImage?.recycle()
    }
}

/*
 * A FrameLayout holding the GLSurfaceView that GpuImageWrapper draws into. setTransform stores
 * scale and offsets, applies them as the surface view's scale and translation, and reports the
 * scale. A long press sets a flag, which onTouchEvent clears on the finger's up or cancel, firing
 * the end callback once.
 */
package com.seltatia.adjustment.gpu

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

/**
 * The adjustment preview: a GL surface that shows the filtered image, zoomed by pinching, with a
 * long press reported from its start until the finger lifts.
 */
class FilterImageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface OnScaleListener {
        fun onScale(scale: Float)
    }

    interface OnLongTapListener {
        fun onLongTapStart()
        fun onLongTapEnd()
    }

    /**
     * Property initializers run before the init block, so both the wrapper and the surface view
     * exist when init connects them.
     */
    val gpuImage = GpuImageWrapper(context)
    private val surfaceView = GLSurfaceView(context)
    private var scale = 1f
    private var offsetX = 0f
    private var offsetY = 0f
    private var longTapping = false
    private var scaleListener: OnScaleListener? = null
    private var longTapListener: OnLongTapListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Pinching changes only the scale, clamped to 1 to 4: at scale 3, a factor of 1.5
            // gives 4.5, which is stored as 4. The offsets stay as they were.
            setTransform((scale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE), offsetX, offsetY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for the down event keeps GestureDetector following the gesture, which it
        // needs in order to report a long press.
        override fun onDown(e: MotionEvent) = true

        override fun onLongPress(e: MotionEvent) {
            longTapping = true
            longTapListener?.onLongTapStart()
        }
    })

    init {
        addView(surfaceView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        gpuImage.setSurfaceView(surfaceView)
    }

    fun setOnScaleListener(listener: OnScaleListener) {
        scaleListener = listener
    }

    fun setOnLongTapListener(listener: OnLongTapListener) {
        longTapListener = listener
    }

    fun setTransform(scale: Float, offsetX: Float, offsetY: Float) {
        this.scale = scale
        this.offsetX = offsetX
        this.offsetY = offsetY
        surfaceView.scaleX = scale
        surfaceView.scaleY = scale
        surfaceView.translationX = offsetX
        surfaceView.translationY = offsetY
        scaleListener?.onScale(scale)
    }

    fun reset() = setTransform(1f, 0f, 0f)

    fun refresh() = gpuImage.render()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event, and the method returns true at the end so this view
        // keeps receiving the rest of the gesture.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        val ended = event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL
        if (ended && longTapping) {
            longTapping = false
            longTapListener?.onLongTapEnd()
        }
        return true
    }

    companion object {
        private const val MIN_SCALE = 1f
        private const val MAX_SCALE = 4f
    }
}

/*
 * A SeekBar that passes each touch to a gesture detector before normal seeking, and on a double
 * tap calls the registered listener and then ignores every touch for a debounce delay.
 * onTouchEvent and the inner gesture listener share the enabled flag. The listener clears the
 * flag, and a runnable posted on the handler sets it again.
 */
package com.seltatia.widgets

import android.content.Context
import android.os.Handler
import android.support.v4.view.GestureDetectorCompat
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.SeekBar

class DoubleTapSeekBar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs) {

    private var doubleTapListener: DoubleTapListener? = null
    private val handler: Handler = Handler()
    private var doubleTapEnabled = true
    /**
     * Defaults to 200 ms. It is read only when a double tap posts the re-enable, so a change
     * affects later double taps only.
     */
    private var debounceTimeInMs: Long = 200L
    private val gestureDetector = GestureDetectorCompat(context, DoubleTapGestureListener())


    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (doubleTapEnabled) {
            gestureDetector.onTouchEvent(e)
            return super.onTouchEvent(e)
        } else {
            // While disabled, the event reaches neither the detector nor the SeekBar, so the bar
            // does not seek either.
            return false
        }
    }

    fun setDebounceTimeInMs(debounceTimeInMs: Long) {
        this.debounceTimeInMs = debounceTimeInMs
    }

    fun setDoubleTapListener(listener: DoubleTapListener) {
        doubleTapListener = listener
    }


    private inner class DoubleTapGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDoubleTap(event: MotionEvent): Boolean {
            // A listener must be set before the first double tap, because the non-null assertion
            // throws otherwise.
            doubleTapListener!!.onDoubleTap()
            // Ignore touches until the debounce delay has passed
            doubleTapEnabled = false
            // Drops any pending re-enable before posting a new one, so only one delay is pending
            // at a time.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(object : Runnable {
                override fun run() {
                    doubleTapEnabled = true
                }
            }, debounceTimeInMs)
            return true
        }
    }

    public interface DoubleTapListener {
        public fun onDoubleTap()
    }
}

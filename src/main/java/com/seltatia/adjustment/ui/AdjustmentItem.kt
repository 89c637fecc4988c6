/*
 * Binds one adjustment to a list row with a title, a seek bar and a signed integer label. Dragging
 * the bar maps its progress to a float in the adjustment's range, writes it to the adjustment,
 * refreshes the labels and notifies the callback. Double-tapping the title or the bar runs the
 * same path with the default value. A dead zone at each end of the bar pins the first and last few
 * steps to the range limits.
 */
package com.seltatia.adjustment.ui

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.seltatia.R
import com.seltatia.adjustment.filter.FilterAdjustment
import com.seltatia.callbacks.Callback
import com.seltatia.widgets.DoubleTapSeekBar
import com.seltatia.widgets.recyclerview.LifecycleItem
import java.util.Locale

class AdjustmentItem(private val title: String, private val filter: FilterAdjustment<*>, private val onFilterChanged: Callback<FilterAdjustment<*>>?) : LifecycleItem<FilterViewHolder>() {

    override fun getViewType(): Int {
        return R.layout.adjustment_transformation_item
    }

    override fun createHolder(): FilterViewHolder {
        return FilterViewHolder()
    }

    override fun unbindHolder(viewHolder: FilterViewHolder) {

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindHolder(viewHolder: FilterViewHolder) {
        val onDoubleTapListener = object : View.OnTouchListener {

            private val gestureDetector = GestureDetector(viewHolder.itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    syncSeekBar(viewHolder)
                    return true
                }
            })

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                // Consumes every touch on the title, so the detector sees the full sequence it
                // needs to recognize a double tap.
                return true
            }
        }
        viewHolder.titleTextView.text = title
        viewHolder.titleTextView.setOnTouchListener(onDoubleTapListener)

        viewHolder.valueSeekBar.max = SEEK_BAR_MAX
        // Detaches any listener left from an earlier binding before updateLabels moves the
        // progress.
        viewHolder.valueSeekBar.setOnSeekBarChangeListener(null)
        updateLabels(viewHolder)

        viewHolder.valueSeekBar.setDoubleTapListener(object: DoubleTapSeekBar.DoubleTapListener {
            override fun onDoubleTap() {
                syncSeekBar(viewHolder)
            }
        })
        viewHolder.valueSeekBar.setOnSeekBarChangeListener(object : NoOpSeekBarListener() {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    applyProgress(viewHolder, progress)
                }
            }
        })
    }

    private fun syncSeekBar(lifecycleViewHolder: FilterViewHolder) {
        applyProgress(lifecycleViewHolder, toProgress(filter.defaultValue))
    }

    private fun applyProgress(lifecycleViewHolder: FilterViewHolder, progress: Int) {
        // Progress is clamped to 8..208, then shifted to 0..200. For a -1..1 range, progress 108
        // gives 100 * 2 / 200 - 1 = 0, and progress 3 pins to -1.
        filter.value = fromProgress(Math.max(SEEK_BAR_CORRECTION, Math.min(SEEK_BAR_MAX - SEEK_BAR_CORRECTION, progress)) - SEEK_BAR_CORRECTION)
        updateLabels(lifecycleViewHolder)
        onFilterChanged?.accept(filter)
    }

    private fun updateLabels(lifecycleViewHolder: FilterViewHolder) {
        // Uses an exact float comparison, so the title is yellow whenever the value is not exactly
        // the default.
        lifecycleViewHolder.titleTextView.setTextColor(ContextCompat.getColor(lifecycleViewHolder.itemView.context, if (filter.value != filter.defaultValue) R.color.yellow else R.color.white_1))
        lifecycleViewHolder.valueSeekBar.progress = toProgress(filter.value)
        val displayValue = toDisplayValue(filter.value)
        // A display value of 25 shows "+25", -10 shows "-10" and 0 shows "0". Locale.US keeps the
        // digits ASCII.
        lifecycleViewHolder.valueTextView.text = String.format(Locale.US, (if (displayValue > 0) "+" else "") + "%d", displayValue)
    }

    private fun toProgress(value: Float): Int {
        // Inverse of fromProgress, plus the end padding. For a -1..1 range, value 0 gives 0.5 *
        // 200 + 8 = 108.
        return Math.round((value - filter.minValue) / (filter.maxValue - filter.minValue) * (SEEK_BAR_MAX - 2 * SEEK_BAR_CORRECTION) + SEEK_BAR_CORRECTION)
    }

    private fun fromProgress(progress: Int): Float {
        return progress * (filter.maxValue - filter.minValue) / (SEEK_BAR_MAX - 2 * SEEK_BAR_CORRECTION) + filter.minValue
    }

    private fun toDisplayValue(value: Float): Int {
        // For a -1..1 range shown as -100..100, value 0.25 gives 1.25 * 200 / 2 - 100 = 25.
        return Math.round((value - filter.minValue) * (filter.intMax - filter.intMin) / (filter.maxValue - filter.minValue) + filter.intMin)
    }


    companion object {
        // Padding at both ends of the seek bar outside the usable value range
        private const val SEEK_BAR_CORRECTION = 8
        /**
         * Totals 216 steps, of which the middle 200 cover the value range.
         */
        private const val SEEK_BAR_MAX = 200 + 2 * SEEK_BAR_CORRECTION
    }
}

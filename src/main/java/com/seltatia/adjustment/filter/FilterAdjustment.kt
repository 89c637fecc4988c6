/*
 * Pairs a GPU filter with its adjustment type, a float value range, an integer display range and a
 * default value. Every assignment to value, including reset, calls onValueChanged, where
 * subclasses push the number into the filter.
 */
package com.seltatia.adjustment.filter

import jp.co.cyberagent.android.gpuimage.GPUImageFilter

abstract class FilterAdjustment<out T : GPUImageFilter> internal constructor(val filter: T,
                                                                    val type: AdjustmentType,
                                                                    val minValue: Float,
                                                                    val maxValue: Float,
                                                                    val intMin: Int, val intMax: Int,
                                                                    val defaultValue: Float) {

    var enabled = false
    /**
     * The initializer assigns the backing field directly, so onValueChanged first runs on the
     * first later assignment.
     */
    var value = defaultValue
        set(value) {
            field = value
            onValueChanged(value)
        }

    fun reset() {
        value = this.defaultValue
    }

    abstract fun onValueChanged(value: Float)

}

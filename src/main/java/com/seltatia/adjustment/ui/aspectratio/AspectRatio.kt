/*
 * Pairs a display label with a float ratio that getScale returns unchanged.
 */
package com.seltatia.adjustment.ui.aspectratio

data class AspectRatio(
    val label: String,
    val value: Float
) {
    fun getScale() = value
}

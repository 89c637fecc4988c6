/*
 * Lists the kinds of image adjustment that a FilterAdjustment can be tagged with.
 */
package com.seltatia.adjustment.filter

enum class AdjustmentType
{
    EXPOSURE, BRIGHTNESS, SHARPNESS, CONTRAST, HIGHLIGHT, SHADOWS, SATURATION, VIBRANCE, TEMPERATURE, TINT, VIGNETTE, HUE, GAMMA
}

/*
 * Serializable value for one crop: the viewport offset and size, the scale and position of the
 * matrix, and the bitmap size. equals compares all nine properties with ==, and toString prints
 * them under the name FilterCropConfig.
 */
package com.seltatia.adjustment.filter

import java.io.Serializable

/**
 * Keeps info about cropping and scaling
 */
data class CropConfig constructor(val leftOffset: Int, val topOffset: Int, val viewPortWidth: Int, val viewPortHeight: Int,
                                  val matrixScale: Float, val matrixPositionX: Float, val matrixPositionY: Float,
                                  val bitmapWidth: Int, val bitmapHeight: Int) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (other is CropConfig) {
            return leftOffset == other.leftOffset && topOffset == other.topOffset &&
                    viewPortWidth == other.viewPortWidth && viewPortHeight == other.viewPortHeight &&
                    matrixScale == other.matrixScale && matrixPositionX == other.matrixPositionX &&
                    matrixPositionY == other.matrixPositionY && bitmapWidth == other.bitmapWidth &&
                    bitmapHeight == other.bitmapHeight
        }
        // A value that is not a CropConfig falls to the identity check inherited from Any, which
        // returns false.
        return super.equals(other)
    }

    override fun toString(): String {
        return "FilterCropConfig(leftOffset=$leftOffset, topOffset=$topOffset, viewPortWidth=$viewPortWidth, " +
                "viewPortHeight=$viewPortHeight, matrixScale=$matrixScale, matrixPositionX=$matrixPositionX, " +
                "matrixPositionY=$matrixPositionY, bitmapWidth=$bitmapWidth, bitmapHeight=$bitmapHeight)"
    }

    companion object
}

package com.seltatia.adjustment.filter

/**
 *  Defines state of the processing image
 */
data class ImageState(
    val cropConfig: CropConfig?,
    val segmentationMode: Int,
    val imageWidth: Int,
    val imageHeight: Int
) {
    /**
     * Empty companion lets extension functions be called as ImageState.name().
     */
    companion object
}

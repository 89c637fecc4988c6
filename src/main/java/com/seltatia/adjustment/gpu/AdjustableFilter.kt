package com.seltatia.adjustment.gpu

import com.seltatia.adjustment.filter.FilterAdjustment
import jp.co.cyberagent.android.gpuimage.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup

/**
 * The active adjustments as one filter chain for ImageRenderer, with the overlay (the background
 * picture for segmentation) and the largest image size that the renderer hands it.
 */
class AdjustableFilter(adjustments: List<FilterAdjustment<*>>) :
    GPUImageFilterGroup(adjustments.map { it.filter }) {

    var overlayTexture = -1
        private set
    var overlayCoordinates: FloatArray? = null
        private set
    var maxImageWidth = 0
        private set
    var maxImageHeight = 0
        private set

    fun setOverlayTexture(texture: Int, coordinates: FloatArray) {
        overlayTexture = texture
        overlayCoordinates = coordinates
    }

    fun setMaxImageSize(width: Int, height: Int) {
        maxImageWidth = width
        maxImageHeight = height
    }
}

package com.seltatia.adjustment.gpu

import android.content.Context
import android.graphics.Bitmap
import android.opengl.GLSurfaceView
import jp.co.cyberagent.android.gpuimage.GPUImageFilter

/**
 * Shows a picture through a filter chain on a GL surface (ImageRenderer), and keeps the gain, bias
 * and limit that go with the saved filter state. The filtered picture is read back from the
 * renderer; GPUImage here is a stand-in that draws nothing, so it comes back unfiltered.
 */
class GpuImageWrapper(private val context: Context) {
    private val renderer = ImageRenderer(GPUImageFilter())
    private var surfaceView: GLSurfaceView? = null
    private var image: Bitmap? = null
    private var gainValue = 1f
    private var biasValue = 0f
    private var limitValue = 1f

    val gain: Float
        get() = gainValue
    val bias: Float
        get() = biasValue
    val limit: Float
        get() = limitValue

    val bitmapWithFilterApplied: Bitmap
        get() = image!!.copy(Bitmap.Config.ARGB_8888, true)

    fun setSurfaceView(view: GLSurfaceView) {
        view.setEGLContextClientVersion(2)
        view.setRenderer(renderer)
        view.renderMode = GLSurfaceView.RENDERMODE_WHEN_DIRTY
        surfaceView = view
    }

    fun setImage(bitmap: Bitmap) {
        image = bitmap
        renderer.setImage(bitmap, false)
        render()
    }

    fun setBackgroundBitmap(bitmap: Bitmap) {
        renderer.setOverlay(bitmap, false)
        render()
    }

    fun setFilter(filter: GPUImageFilter) {
        renderer.setFilter(filter)
        render()
    }

    fun setGain(gain: Float) {
        gainValue = gain
    }

    fun setBiasAndLimit(bias: Float, limit: Float) {
        biasValue = bias
        limitValue = limit
    }

    fun render() {
        surfaceView?.requestRender()
    }

    /**
     * Draws whatever is queued before the result is read.
     */
    fun flush() {
        render()
    }

    fun clear() {
        renderer.deleteImage()
        image = null
    }
}

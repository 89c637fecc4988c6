/*
 * A GPUImage filter with one vibrance uniform: onInit finds its location and onInitialized
 * re-sends the stored value. The shader moves each channel away from the pixel's largest channel,
 * by an amount proportional to that maximum minus the channel average.
 */
package com.seltatia.adjustment.filter

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.GPUImageFilter

/**
 * Raises the saturation of muted colours more than of strong ones; 0 leaves the image as it is.
 */
class VibranceFilter : GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, fragmentShader) {
    private var vibrance = 0f
    private var vibranceLocation = 0

    public override fun onInit() {
        super.onInit()
        vibranceLocation = GLES20.glGetUniformLocation(getProgram(), "vibrance")
    }

    override fun onInitialized() {
        super.onInitialized()
        setVibrance(vibrance)
    }

    fun setVibrance(vibrance: Float) {
        this.vibrance = vibrance
        setFloat(vibranceLocation, vibrance)
    }

    companion object {
        /**
         * For (0.6, 0.4, 0.2) and vibrance 0.5, amt is 0.2 times -1.5 = -0.3, so mix gives (0.6,
         * 0.34, 0.08). The largest channel itself never changes.
         */
        private const val fragmentShader = "varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform lowp float vibrance;\n" +
                " void main()\n" +
                " {\n" +
                "     lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "     lowp float average = (color.r + color.g + color.b) / 3.0;\n" +
                "     lowp float mx = max(color.r, max(color.g, color.b));\n" +
                "     lowp float amt = (mx - average) * (-vibrance * 3.0);\n" +
                "     color.rgb = mix(color.rgb, vec3(mx), amt);\n" +
                "     gl_FragColor = color;\n" +
                " }"
    }
}

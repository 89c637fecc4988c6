/*
 * A GPUImage filter that computes each pixel's luminance, bends it by one curve for shadows and
 * another for highlights, and rescales the colour by the ratio of new to old luminance. Both
 * uniform locations are found in onInit and both stored values are re-sent in onInitialized, so
 * setters called earlier still take effect.
 */
package com.seltatia.adjustment.filter

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.GPUImageFilter

/**
 * Lifts or lowers shadows and highlights separately; 1.0 leaves each as it is.
 */
class ToneFilter : GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, fragmentShader) {
    private var highlights = 1f
    private var highlightsLocation = 0
    private var shadows = 1f
    private var shadowsLocation = 0

    public override fun onInit() {
        super.onInit()
        highlightsLocation = GLES20.glGetUniformLocation(getProgram(), "highlights")
        shadowsLocation = GLES20.glGetUniformLocation(getProgram(), "shadows")
    }

    override fun onInitialized() {
        super.onInitialized()
        setHighlights(highlights)
        setShadows(shadows)
    }

    fun setHighlights(highlights: Float) {
        this.highlights = highlights
        setFloat(highlightsLocation, highlights)
    }

    fun setShadows(shadows: Float) {
        this.shadows = shadows
        setFloat(shadowsLocation, shadows)
    }

    companion object {
        /**
         * The clamps let the shadow term only raise luminance and the highlight term only lower
         * it. At 1.0, shadow is clamp(-0.76L², 0, 1) = 0 and highlight is clamp(0.8(1-L)², -1, 0)
         * = 0. With shadows 2 and L 0.25, shadow is 0.5 - 0.19 - 0.25 = 0.06, so the colour is
         * scaled by 0.31/0.25 = 1.24.
         */
        private const val fragmentShader = "varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform lowp float highlights;\n" +
                " uniform lowp float shadows;\n" +
                " const mediump vec3 luminanceWeighting = vec3(0.3, 0.3, 0.3);\n" +
                " void main()\n" +
                " {\n" +
                "     lowp vec4 source = texture2D(inputImageTexture, textureCoordinate);\n" +
                "     mediump float luminance = dot(source.rgb, luminanceWeighting);\n" +
                "     mediump float shadow = clamp((pow(luminance, 1.0 / shadows) + (-0.76) * pow(luminance, 2.0 / shadows)) - luminance, 0.0, 1.0);\n" +
                "     mediump float highlight = clamp((1.0 - (pow(1.0 - luminance, 1.0 / (2.0 - highlights)) + (-0.8) * pow(1.0 - luminance, 2.0 / (2.0 - highlights)))) - luminance, -1.0, 0.0);\n" +
                "     lowp vec3 result = vec3(0.0) + ((luminance + shadow + highlight) - 0.0) * ((source.rgb - vec3(0.0)) / (luminance - 0.0));\n" +
                "     gl_FragColor = vec4(result.rgb, source.a);\n" +
                " }"
    }
}

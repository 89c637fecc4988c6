/*
 * Applies contrast on the GPU by scaling each color channel's distance from mid-gray by a float
 * factor. onInit looks up the uniform handle once the shader program exists. onInitialized then
 * pushes the stored factor into it. setContrast keeps the field and the uniform in step, so the
 * value survives until the program is ready.
 */
package com.seltatia.adjustment.filter

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.GPUImageFilter

class ContrastFilter(private var contrast: Float = 1.2f) : GPUImageFilter("attribute vec4 position;\n" +
        "attribute vec4 inputTextureCoordinate;\n" +
        " \n" +
        "varying vec2 textureCoordinate;\n" +
        " \n" +
        "void main()\n" +
        "{\n" +
        "    gl_Position = position;\n" +
        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
        "}", fragmentShader) {
    /**
     * Holds the uniform handle for the factor and stays 0 until onInit has run against the
     * compiled program.
     */
    private var contrastLocation = 0

    fun setContrast(contrast: Float) {
        this.contrast = contrast
        setFloat(contrastLocation, contrast)
    }

    public override fun onInit() {
        super.onInit()
        contrastLocation = GLES20.glGetUniformLocation(getProgram(), "contrast")
    }

    override fun onInitialized() {
        super.onInitialized()
        // Re-applies the constructor value or the last stored value, now that the uniform handle
        // has been looked up.
        setContrast(contrast)
    }

    companion object {
        /**
         * With contrast 1.2, a channel at 0.8 becomes (0.8 - 0.5) * 1.2 + 0.5 = 0.86 and one at
         * 0.1 becomes 0.02. Each result is clamped to 0..1, and alpha passes through unchanged.
         */
        private var fragmentShader = "varying highp vec2 textureCoordinate;\n" +
                " \n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform lowp float contrast;\n" +
                " \n" +
                " void main()\n" +
                " {\n" +
                "     lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                "     highp vec3 result = (textureColor.rgb - vec3(0.5)) * contrast + vec3(0.5);\n" +
                "     result = vec3(clamp(result.r, 0.0, 1.0), clamp(result.g, 0.0, 1.0), clamp(result.b, 0.0, 1.0));\n" +
                "     \n" +
                "     gl_FragColor = vec4(result, textureColor.w);\n" +
                " }"
    }
}

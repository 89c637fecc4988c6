/*
 * A GPUImage filter whose fragment shader reads each pixel and its four direct neighbours. onInit
 * looks up the two uniform locations, and onInitialized re-sends the stored sharpness once those
 * locations are known. onOutputSizeChanged supplies the one-pixel step in texture coordinates.
 */
package com.seltatia.adjustment.filter

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.GPUImageFilter

/**
 * Sharpens by adding the difference to the four neighbours, weighted by sharpness (0 leaves the image as it is).
 */
class SharpnessFilter : GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, fragmentShader) {
    private var sharpness = 0f
    private var sharpnessLocation = 0
    private var texelSizeLocation = 0

    public override fun onInit() {
        super.onInit()
        sharpnessLocation = GLES20.glGetUniformLocation(getProgram(), "sharpness")
        texelSizeLocation = GLES20.glGetUniformLocation(getProgram(), "texelSize")
    }

    override fun onInitialized() {
        super.onInitialized()
        // A setSharpness call made before initialization targets location 0, so the stored value
        // is sent again here with the real location.
        setSharpness(sharpness)
    }

    fun setSharpness(sharpness: Float) {
        this.sharpness = sharpness
        setFloat(sharpnessLocation, sharpness)
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        // One texel is 1/width by 1/height in texture coordinates; for an output 1000 pixels wide,
        // the x step is 0.001.
        setPoint(texelSizeLocation, android.graphics.PointF(1f / width, 1f / height))
    }

    companion object {
        /**
         * With sharpness 0.5 the pixel is weighted 3 and each neighbour 0.5. In a flat area, 3c
         * minus 4 times 0.5c gives c back, so only edges change; the result is clamped to 0 to 1.
         */
        private const val fragmentShader = "varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform highp float sharpness;\n" +
                " uniform highp vec2 texelSize;\n" +
                " void main()\n" +
                " {\n" +
                "     lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
                "     lowp vec3 sum = texture2D(inputImageTexture, textureCoordinate + vec2(texelSize.x, 0.0)).rgb +\n" +
                "         texture2D(inputImageTexture, textureCoordinate - vec2(texelSize.x, 0.0)).rgb +\n" +
                "         texture2D(inputImageTexture, textureCoordinate + vec2(0.0, texelSize.y)).rgb +\n" +
                "         texture2D(inputImageTexture, textureCoordinate - vec2(0.0, texelSize.y)).rgb;\n" +
                "     gl_FragColor = vec4(clamp(color.rgb * (1.0 + 4.0 * sharpness) - sum * sharpness, 0.0, 1.0), color.a);\n" +
                " }"
    }
}

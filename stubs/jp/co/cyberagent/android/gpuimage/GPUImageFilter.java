// Stand-in for GPUImage 1.x, an OpenGL image filter library that no registry here serves. A filter
// keeps its shaders and uniform values; compiling and drawing them is the renderer's work, which
// this host (no GPU) does not do, so the GL steps are left out.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

public class GPUImageFilter {
    public static final String NO_FILTER_VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}";
    public static final String NO_FILTER_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}";

    private final String vertexShader;
    private final String fragmentShader;
    private final Map<Integer, Object> uniforms = new HashMap<>();
    private boolean initialized;
    private int outputWidth;
    private int outputHeight;

    public GPUImageFilter() {
        this(NO_FILTER_VERTEX_SHADER, NO_FILTER_FRAGMENT_SHADER);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * Compiles nothing: GPUImage's onInit links the two shader sources into a GL program, which
     * this stub never builds.
     */
    public final void init() {
        onInit();
        initialized = true;
        onInitialized();
    }

    public void onInit() {
    }

    public void onInitialized() {
    }

    public final void destroy() {
        initialized = false;
        onDestroy();
    }

    public void onDestroy() {
    }

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Always 0 here, where GPUImage returns the linked program's id.
     */
    public int getProgram() {
        return 0;
    }

    public String getVertexShader() {
        return vertexShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    /**
     * Stores the value by location instead of queuing a GL uniform call for the next draw.
     */
    protected void setFloat(int location, float value) {
        uniforms.put(location, value);
    }

    protected void setFloatVec3(int location, float[] values) {
        uniforms.put(location, values.clone());
    }

    protected void setPoint(int location, PointF point) {
        uniforms.put(location, new PointF(point.x, point.y));
    }
}

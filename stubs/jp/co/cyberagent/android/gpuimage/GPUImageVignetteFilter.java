// Stand-in for GPUImage 1.x (see GPUImageFilter): keeps the vignette that the shader would draw.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    private PointF center;
    private float[] color;
    private float start;
    private float end;

    /**
     * Stores the values only; GPUImage's filter applies them as uniforms in onInitialized.
     */
    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    public void setVignetteCenter(PointF center) {
        this.center = center;
        setPoint(0, center);
    }

    public void setVignetteColor(float[] color) {
        this.color = color;
        setFloatVec3(1, color);
    }

    public void setVignetteStart(float start) {
        this.start = start;
        setFloat(2, start);
    }

    public void setVignetteEnd(float end) {
        this.end = end;
        setFloat(3, end);
    }
}

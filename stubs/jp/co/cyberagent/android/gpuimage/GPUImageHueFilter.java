// Stand-in for GPUImage 1.x (see GPUImageFilter): keeps the hue that the shader would apply.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    private float hue;

    public GPUImageHueFilter() {
        this(90f);
    }

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    public void setHue(float hue) {
        this.hue = hue;
        setFloat(0, hue);
    }

    public float getHue() {
        return hue;
    }
}

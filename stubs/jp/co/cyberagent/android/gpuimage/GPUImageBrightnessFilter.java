// Stand-in for GPUImage 1.x (see GPUImageFilter): keeps the brightness that the shader would apply.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness;

    public GPUImageBrightnessFilter() {
        this(0f);
    }

    public GPUImageBrightnessFilter(float brightness) {
        this.brightness = brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        setFloat(0, brightness);
    }

    public float getBrightness() {
        return brightness;
    }
}

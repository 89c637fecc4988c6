// Stand-in for GPUImage 1.x (see GPUImageFilter): keeps the saturation that the shader would apply.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation;

    public GPUImageSaturationFilter() {
        this(1f);
    }

    public GPUImageSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
        setFloat(0, saturation);
    }

    public float getSaturation() {
        return saturation;
    }
}

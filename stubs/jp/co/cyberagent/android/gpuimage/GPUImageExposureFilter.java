// Stand-in for GPUImage 1.x (see GPUImageFilter): keeps the exposure that the shader would apply.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageExposureFilter extends GPUImageFilter {
    private float exposure;

    public GPUImageExposureFilter() {
        this(0f);
    }

    public GPUImageExposureFilter(float exposure) {
        this.exposure = exposure;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        setFloat(0, exposure);
    }

    public float getExposure() {
        return exposure;
    }
}

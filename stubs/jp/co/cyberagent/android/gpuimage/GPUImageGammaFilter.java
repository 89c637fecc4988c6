// Stand-in for GPUImage 1.x (see GPUImageFilter): keeps the gamma that the shader would apply.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageGammaFilter extends GPUImageFilter {
    private float gamma;

    public GPUImageGammaFilter() {
        this(1f);
    }

    public GPUImageGammaFilter(float gamma) {
        this.gamma = gamma;
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
        setFloat(0, gamma);
    }

    public float getGamma() {
        return gamma;
    }
}

// Stand-in for GPUImage 1.x (see GPUImageFilter): keeps the temperature and tint that the shader
// would apply.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private float temperature = 5000f;
    private float tint;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
        setFloat(0, temperature);
    }

    public void setTint(float tint) {
        this.tint = tint;
        setFloat(1, tint);
    }
}

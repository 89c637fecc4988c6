// Stand-in for GPUImage 1.x (see GPUImageFilter).
package jp.co.cyberagent.android.gpuimage;

public enum Rotation {
    NORMAL, ROTATION_90, ROTATION_180, ROTATION_270
}

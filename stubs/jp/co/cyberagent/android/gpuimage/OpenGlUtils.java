// Stand-in for GPUImage 1.x (see GPUImageFilter): texture upload. With no GPU on this host no
// texture is made, and the id passed in is handed back.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class OpenGlUtils {
    public static final int NO_TEXTURE = -1;

    public static int loadTexture(Bitmap bitmap, int usedTextureId, boolean recycle) {
        if (recycle) {
            bitmap.recycle();
        }
        return usedTextureId;
    }
}

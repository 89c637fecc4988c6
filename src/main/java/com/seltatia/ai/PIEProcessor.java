/*
 * Java front end to the native pie library: it turns model bytes into native handles and runs
 * style transfer or segmentation on bitmaps. Each call copies the bitmap pixels into a direct
 * buffer, lets native code work on that buffer in place, then builds a new bitmap from it. One
 * native backend is created per instance and passed to every call.
 */
package com.seltatia.ai;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class PIEProcessor {
    private final long backend = createBackend();

    private native long createBackend();

    private native long createModelId(byte[] data, boolean smallModel);

    private native void segmentation(ByteBuffer buffer, int width, int height, long model, long backend, int epsilon, int minr, int limReduction, boolean useSupportScales);

    private native void styleTransfer(ByteBuffer buffer, int width, int height, long model, long backend);

    public static native String version();

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("pie");
    }

    public PIEModel loadModel(byte[] data, boolean smallModel) {
        return new PIEModel(createModelId(data, smallModel));
    }

    public Bitmap stylize(Bitmap origin, PIEModel model) {
        // Sized rowBytes times height so the buffer holds the source pixels exactly; native code
        // reads and writes it in place.
        ByteBuffer buffer = ByteBuffer.allocateDirect(origin.getRowBytes() * origin.getHeight());
        origin.copyPixelsToBuffer(buffer);
        ((Buffer) buffer).position(0);
        // copyPixelsToBuffer advanced the position, so it is rewound for native code and rewound
        // again before the result is read back.
        styleTransfer(buffer, origin.getWidth(), origin.getHeight(), model.handle, this.backend);
        ((Buffer) buffer).position(0);
        Bitmap bitmap = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }

    public Bitmap segmentDefault(Bitmap origin, PIEModel model) {
        return segment(origin, model, 32, 256, 1, true);
    }

    public Bitmap segment(Bitmap origin, PIEModel model, int epsilon, int minr, int limReduction, boolean useSupportScales) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(origin.getRowBytes() * origin.getHeight());
        origin.copyPixelsToBuffer(buffer);
        ((Buffer) buffer).position(0);
        segmentation(buffer, origin.getWidth(), origin.getHeight(), model.handle, this.backend, epsilon, minr, limReduction, useSupportScales);
        ((Buffer) buffer).position(0);
        // The result is read as ALPHA_8, one byte per pixel from the start of the buffer, whereas
        // the input used the source bitmap's row layout.
        Bitmap bitmap = Bitmap.createBitmap(origin.getWidth(), origin.getHeight(), Bitmap.Config.ALPHA_8);
        bitmap.copyPixelsFromBuffer(buffer);
        return bitmap;
    }
}

/*
 * Blends an overlay image onto a base image and writes the result as a JPEG. blend wraps the work
 * in an Observable that runs on the RxJava io scheduler. blendImages decodes both files as mutable
 * bitmaps, draws the overlay stretched over the base through a Canvas, compresses the result to
 * the output file and recycles both bitmaps.
 */
package com.seltatia.styles.imageloader;

import io.reactivex.Observable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.seltatia.util.Closeables;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class ImageBlender {

    @Inject
    public ImageBlender() {}

    /**
     * alpha is the overlay opacity given to Paint.setAlpha, from 0 (fully transparent) to 255
     * (opaque); the emitted value is the output file.
     */
    public Observable<File> blend(final int alpha, final File bitmap, final File overlay, final File output ) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                return blendImages(alpha, bitmap, overlay, output);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private File blendImages(int alpha, File bitmap, File overlay, File output) throws IOException {
        Bitmap originalBitmap = loadBitmap(bitmap);
        Bitmap overlayBitmap = loadBitmap(overlay);

        // The Canvas draws into originalBitmap itself, which is why loadBitmap asks for mutable
        // bitmaps.
        Canvas canvas = new Canvas(originalBitmap);
        drawOverlay(alpha, overlayBitmap, originalBitmap, canvas);

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(output);
            // Quality 90 of 100; recycling only after compress keeps the pixels alive until they
            // are written.
            originalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            originalBitmap.recycle();
            // decodeFile returns null for an unreadable overlay; then nothing was drawn and there
            // is nothing to recycle.
            if(overlayBitmap != null) overlayBitmap.recycle();
        } finally {
            Closeables.closeQuietly(stream);
        }
        return output;
    }

    private Bitmap loadBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    private void drawOverlay(int alpha, Bitmap overlayBitmap, Bitmap imageBitmap, Canvas canvas) {
        if (overlayBitmap != null) {
            Matrix matrix = new Matrix();
            // Scales each axis separately so the overlay covers the whole image; e.g. a 500x400
            // overlay on a 1000x600 image gets a scale of 2.0 by 1.5.
            matrix.setScale((float) imageBitmap.getWidth() / overlayBitmap.getWidth(),
                    (float) imageBitmap.getHeight() / overlayBitmap.getHeight());
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            paint.setAlpha(alpha);
            canvas.drawBitmap(overlayBitmap, matrix, paint);
        }
    }
}

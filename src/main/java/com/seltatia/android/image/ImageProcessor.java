/*
 * Turns encoded image bytes into a JPEG file at quality 90, corrected for EXIF rotation and scaled
 * to a pixel budget, and reports the final size. Each save reads the orientation, decodes with a
 * power-of-two sample size that keeps the decode at or above the target, then transform resizes to
 * the exact budget, rotates and optionally mirrors. OutOfMemoryError is caught: saveScaled returns
 * null, saveWithRetry retries with a smaller budget.
 */
package com.seltatia.android.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.media.ExifInterface;
import android.util.Log;

import com.seltatia.util.Closeables;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ImageProcessor {
    public static Map<Resolution, SizePreset> presets = new HashMap<>();
    private static final Resolution defaultResolution = Resolution.NORMAL;

    public static class SizePreset {
        public int maxPixels;

        public SizePreset(int maxPixels) {
            this.maxPixels = maxPixels;
        }
    }

    public enum Resolution {
        NORMAL,
        HIGH_RES
    }

    static {
        presets.put(Resolution.NORMAL, new SizePreset(2000000));
        presets.put(Resolution.HIGH_RES, new SizePreset(12000000));
    }

    public static ProcessedImage saveWithResolution(byte[] byteArray, File destinationFile, boolean mirror, Resolution resolution) throws IOException {
        return saveWithMaxPixels(byteArray, destinationFile, mirror, presets.get(resolution).maxPixels);
    }

    public static ProcessedImage saveWithMaxPixels(byte[] byteArray, File destinationFile, boolean mirror, int maxPixels) throws IOException {
        return saveWithRetry(byteArray, destinationFile, mirror, maxPixels, 3);
    }

    /**
     * Small save with a 160,000 pixel budget, for example 400 × 400 for a square image.
     */
    public static void save(byte[] byteArray, File destinationFile) throws IOException {
        saveScaled(byteArray, destinationFile, 160000);
    }

    public static ProcessedImage saveDefault(byte[] byteArray, File destinationFile) throws IOException {
        return saveScaled(byteArray, destinationFile, 2000000);
    }

    /**
     * Single attempt with no mirroring; returns null on OutOfMemoryError, while an IOException
     * from the write propagates.
     */
    private static ProcessedImage saveScaled(byte[] byteArray, File destinationFile, int maxPixel) throws IOException {
        try {
            MemoryUtils.forceGc();
            int orientation = readOrientation(byteArray);
            Bitmap bitmap = transform(decodeScaled(byteArray, maxPixel), orientation, false, maxPixel);
            int newWidth = bitmap.getWidth();
            int newHeight = bitmap.getHeight();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(destinationFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Width and height were read before recycling, so the pixel memory can be freed
                // before returning.
                bitmap.recycle();
                return new ProcessedImage(newWidth, newHeight, destinationFile);
            } finally {
                Closeables.closeQuietly(out);
            }
        } catch (OutOfMemoryError e) {
            MemoryUtils.forceGc();
            return null;
        }
    }

    /**
     * Each OutOfMemoryError retries with 90% of the budget until attempts reaches 0, then returns
     * null; with 3 attempts and 2,000,000 pixels the budgets tried are 2,000,000, 1,800,000 and
     * 1,620,000.
     */
    public static ProcessedImage saveWithRetry(byte[] byteArray, File destinationFile, boolean mirror, int maxPixel, int attempts) throws IOException {
        if (attempts == 0) {
            return null;
        }
        try {
            MemoryUtils.forceGc();
            int orientation = readOrientation(byteArray);
            Bitmap bitmap = decodeScaled(byteArray, maxPixel);
            FileOutputStream out = null;
            int newWidth;
            int newHeight;
            try {
                Bitmap transformed = transform(bitmap, orientation, mirror, maxPixel);
                out = new FileOutputStream(destinationFile);
                transformed.compress(Bitmap.CompressFormat.JPEG, 90, out);
                newWidth = transformed.getWidth();
                newHeight = transformed.getHeight();
                bitmap.recycle();
                transformed.recycle();
            } finally {
                // Closes the stream even when transform or compress throws.
                Closeables.closeQuietly(out);
            }
            return new ProcessedImage(newWidth, newHeight, destinationFile);
        } catch (OutOfMemoryError e) {
            if (e.getMessage() != null) {
                Log.i("postprocessing", e.getMessage());
            }
            Log.i("attempt", "" + attempts);
            MemoryUtils.forceGc();
            // Try again with 90% of the pixel budget
            return saveWithRetry(byteArray, destinationFile, mirror, (int) (((double) maxPixel) * 0.9d), attempts - 1);
        }
    }

    /**
     * Scales to about maxPixel pixels at the original aspect ratio, up or down: 2000 × 1500 at
     * 2,000,000 becomes 1632 × 1224, and 1000 × 500 becomes 2000 × 1000. Rotation comes after
     * scaling and the mirror flips the rotated image horizontally; createBitmap shifts the result
     * back into positive coordinates, so 90 or 270 degrees swaps width and height.
     */
    public static Bitmap transform(Bitmap bitmap, int orientation, boolean mirror, int maxPixel) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        int newWidth = (int) Math.sqrt((((double) maxPixel) * ((double) width)) / ((double) height));
        matrix.postScale(((float) newWidth) / ((float) width), ((float) ((int) Math.sqrt((((double) maxPixel) * ((double) height)) / ((double) width)))) / ((float) height));
        matrix.postRotate((float) orientation);
        if (mirror) {
            matrix.postScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    public static int readOrientation(byte[] byteArray) throws IOException {
        // A missing Orientation tag defaults to 1, which maps to 0 degrees.
        return orientationToDegrees(new ExifInterface(new ByteArrayInputStream(byteArray)).getAttributeInt("Orientation", 1));
    }

    public static int readOrientation(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            return orientationToDegrees(new ExifInterface(in).getAttributeInt("Orientation", 1));
        } finally {
            Closeables.closeQuietly(in);
        }
    }

    private static Bitmap decodeScaled(byte[] byteArray, int maxPixels) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight without allocating pixels, so the
        // sample size is known before the real decode.
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, opts);
        opts.inSampleSize = calculateSampleSize(opts, maxPixels);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, opts);
    }

    /**
     * Largest power of two that keeps both decoded sides at or above the target, so transform then
     * shrinks rather than enlarges. For 4000 × 3000 at 2,000,000 the target is 1632 × 1224; halves
     * 2000 and 1500 pass at 1, giving 2, then 1000 and 750 fail, so the decode is 2000 × 1500.
     */
    private static int calculateSampleSize(BitmapFactory.Options opts, int maxPixel) {
        int height = opts.outHeight;
        int width = opts.outWidth;
        int newWidth = (int) Math.sqrt((((double) maxPixel) * ((double) width)) / ((double) height));
        int newHeight = (int) Math.sqrt((((double) maxPixel) * ((double) height)) / ((double) width));
        int inSampleSize = 1;
        if (height > newHeight || width > newWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / inSampleSize >= newHeight && halfWidth / inSampleSize >= newWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Maps EXIF orientation codes to degrees; the mirrored codes 4, 5 and 7 get the same rotation
     * as 3, 6 and 8 with no flip, and any other value gives 0.
     */
    private static int orientationToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case 3:
            case 4:
                return 180;
            case 5:
            case 6:
                return 90;
            case 7:
            case 8:
                return 270;
            default:
                return 0;
        }
    }
}

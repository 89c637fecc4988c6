/*
 * Blurs with two one-dimensional passes over an int ARGB array. The first pass reads pixels into
 * temp along rows, and the second reads temp back into pixels along columns. The result is then
 * written into the bitmap that is returned.
 */
package com.renrevo.imageloader.blur;

import android.graphics.Bitmap;

/**
 * Box blur in Java, one horizontal and one vertical pass: the fallback when RenderScript fails.
 */
public class SoftwareBlur {

    public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(source.getConfig(), true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        pass(pixels, temp, w, h, radius, 1, w);
        pass(temp, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Averages each pixel with its neighbours along one direction (step), line by line. */
    private static void pass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there: with radius 2, pixel 0
                // averages indexes 0 to 2 and n is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    // The unsigned shift keeps alpha in 0 to 255, even though the int is negative
                    // for any alpha of 128 or more.
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}

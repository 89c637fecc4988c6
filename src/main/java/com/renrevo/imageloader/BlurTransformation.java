/*
 * Blurs a bitmap as a Glide transformation. The source is first shrunk by the sampling factor into
 * a pooled ARGB_8888 bitmap, then blurred with RenderScript, with a software blur used when
 * RenderScript throws. The radius and sampling chosen at construction drive both the pixel work
 * and the disk cache key, so different settings are cached separately. The result is wrapped in a
 * resource tied to the same bitmap pool.
 */
package com.renrevo.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.renrevo.imageloader.blur.RenderScriptBlur;
import com.renrevo.imageloader.blur.SoftwareBlur;

import java.security.MessageDigest;

public class BlurTransformation extends Transformation<Bitmap>
        implements com.bumptech.glide.load.Transformation<Bitmap> {

    private Context appContext;
    private BitmapPool bitmapPool;
    private int radius;
    private int sampling;

    private static int defaultSampling = 1;
    private static int defaultRadius = 25;

    public BlurTransformation(Context appContext, int radius, int sampling) {
        // Uses the bitmap pool of Glide's shared instance for this context.
        this(appContext, Glide.get(appContext).getBitmapPool(), radius, sampling);
    }

    BlurTransformation(Context appContext, BitmapPool bitmapPool, int radius, int sampling) {
        // Keeps the application context rather than the given one, and each RenderScript blur uses
        // it.
        this.appContext = appContext.getApplicationContext();
        this.bitmapPool = bitmapPool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = resource.get();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Integer division truncates: a 1001 x 600 bitmap with sampling 4 gives 250 x 150.
        // Sampling must be at least 1, because zero throws ArithmeticException here.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;

        // Reuses a pooled bitmap of the scaled size when one is available, and otherwise allocates
        // a new one.
        Bitmap bitmapScaled = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

        if (bitmapScaled == null) {
            bitmapScaled = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmapScaled);
        // Scaling the canvas by 1/sampling draws the whole source into the smaller bitmap, and the
        // filter flag smooths the downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        Bitmap blurredBitmap;
        try {
            // Only RSRuntimeException switches to the software blur; other exceptions propagate to
            // Glide.
            blurredBitmap = RenderScriptBlur.blur(appContext, bitmapScaled, radius);
        } catch (RSRuntimeException e) {
            blurredBitmap = SoftwareBlur.blur(bitmapScaled, radius, true);
        }

        return BitmapResource.obtain(blurredBitmap, bitmapPool);
    }

    @Override
    public com.renrevo.imageloader.Transformation<Bitmap> getTransformation() {
        return this;
    }

    /**
     * Writes the class name, radius and sampling, so they affect the disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + "(radius=" + radius + ", sampling=" + sampling + ")").getBytes(Key.CHARSET));
    }
}

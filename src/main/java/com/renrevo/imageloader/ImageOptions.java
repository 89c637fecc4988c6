/*
 * Collects Glide request settings behind chainable calls. Each setter replaces options with the
 * value that the matching RequestOptions call returns, then hands back this object. getOptions
 * gives the accumulated RequestOptions to the code that starts the load. withDefaults and build
 * change nothing, so a chain can begin and end with them freely.
 */
package com.renrevo.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Fluent options for a load, kept as Glide RequestOptions. Each call returns this same object.
 */
public class ImageOptions {
    private RequestOptions options = new RequestOptions();

    public ImageOptions withDefaults() {
        return this;
    }

    public ImageOptions centerCrop() {
        options = options.centerCrop();
        return this;
    }

    public ImageOptions circleCrop() {
        options = options.circleCrop();
        return this;
    }

    public ImageOptions placeholder(int resourceId) {
        options = options.placeholder(resourceId);
        return this;
    }

    public ImageOptions noPlaceholder() {
        // The null is cast to Drawable to pick Glide's Drawable overload of placeholder rather
        // than the int one.
        options = options.placeholder((Drawable) null);
        return this;
    }

    public ImageOptions noAnimation() {
        options = options.dontAnimate();
        return this;
    }

    public ImageOptions noFade() {
        return noAnimation();
    }

    public ImageOptions skipMemoryCache() {
        options = options.skipMemoryCache(true);
        return this;
    }

    public ImageOptions skipDiskCache() {
        options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        return this;
    }

    public ImageOptions skipCache() {
        return skipMemoryCache().skipDiskCache();
    }

    @SuppressWarnings("unchecked")
    public ImageOptions transform(Transformation<Bitmap> transformation) {
        // The cast to a Glide Transformation of Bitmap is unchecked, because generics are not
        // checked at run time; a transformation of another kind only fails when Glide applies it.
        options = options.transform((com.bumptech.glide.load.Transformation<Bitmap>) transformation.getTransformation());
        return this;
    }

    public ImageOptions build() {
        return this;
    }

    public RequestOptions getOptions() {
        return options;
    }
}

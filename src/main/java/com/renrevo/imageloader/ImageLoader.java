/*
 * Entry point for image loads. Each method wraps the shared Glide request manager in a new builder
 * for one source, a source with fallbacks, or a bitmap, and clear cancels a view's load.
 */
package com.renrevo.imageloader;

import android.view.View;

import com.bumptech.glide.RequestManager;

import java.util.List;

public class ImageLoader {
    private RequestManager requestManager;

    public ImageLoader(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public <T> DrawableRequestBuilder<T> load(T source) {
        return new DrawableRequestBuilder<>(requestManager, source);
    }

    /**
     * The source is tried first, and then the entries of sources in list order, one per failure.
     */
    public <T> DrawableRequestBuilder<T> loadSequence(T source, List<T> sources) {
        return new DrawableRequestBuilder<>(requestManager, source, sources);
    }

    public <T> BitmapRequestBuilder<T> loadBitmap(T source) {
        return new BitmapRequestBuilder<>(requestManager, source);
    }

    public void clear(View view) {
        requestManager.clear(view);
    }
}

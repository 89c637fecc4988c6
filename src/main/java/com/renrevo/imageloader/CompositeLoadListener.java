/*
 * Fans one Glide request's outcome out to any number of ImageLoadListener callbacks, in the order
 * they were added; a listener added twice is called twice.
 */
package com.renrevo.imageloader;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

public class CompositeLoadListener<T> implements RequestListener<T> {
    private List<ImageLoadListener> listeners = new ArrayList<>();

    public void addListener(ImageLoadListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        for (ImageLoadListener listener : listeners) {
            listener.onFailed();
        }
        // Returning false leaves Glide's own handling in place, so the target still receives the
        // error or the resource.
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource,
            boolean isFirstResource) {
        for (ImageLoadListener listener : listeners) {
            listener.onReady();
        }
        return false;
    }
}

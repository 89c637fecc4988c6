/*
 * Wraps a Glide drawable request so callers can add options, a transition and load listeners, then
 * start the load into an ImageView. One constructor loads a single source. The other loads a first
 * source and keeps a list of fallbacks, which ChainedLoadListener tries on the same target, one
 * per failure. Builder methods replace the held request with the one Glide returns and give back
 * this builder, so calls chain and into comes last.
 */
package com.renrevo.imageloader;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class DrawableRequestBuilder<Source> {
    private RequestManager requestManager;
    private RequestBuilder<Drawable> requestBuilder;
    private CompositeLoadListener<Drawable> listenerChain;

    DrawableRequestBuilder(RequestManager requestManager, Source source) {
        this.requestManager = requestManager;
        this.requestBuilder = this.requestManager.load(source);
        this.listenerChain = new CompositeLoadListener<>();
    }

    /**
     * The sources list is consumed: each failure removes its first element, so the caller's list
     * shrinks as fallbacks are tried.
     */
    DrawableRequestBuilder(RequestManager requestManager, Source source, List<Source> sources) {
        this.requestManager = requestManager;
        this.requestBuilder = this.requestManager.load(source);
        this.listenerChain = new ChainedLoadListener<>(requestBuilder, sources);
        requestBuilder = requestBuilder.listener(listenerChain);
    }

    public DrawableRequestBuilder<Source> withOptions(ImageOptions options) {
        requestBuilder = requestBuilder.apply(options.getOptions());
        return this;
    }

    public DrawableRequestBuilder<Source> addListener(ImageLoadListener listener) {
        listenerChain.addListener(listener);
        // Setting the composite again keeps a single listener on the request, while the composite
        // holds every listener added so far.
        requestBuilder = requestBuilder.listener(listenerChain);
        return this;
    }

    public DrawableRequestBuilder<Source> withTransition(Transition transition) {
        requestBuilder = requestBuilder.transition(transition.getTransition());
        return this;
    }

    public void into(ImageView imageView) {
        // Starts the load into the view with everything configured up to this call.
        requestBuilder.into(imageView);
    }

    /**
     * On a failed load, retries with the next pending source on the same target.
     */
    static class ChainedLoadListener<Source> extends CompositeLoadListener<Drawable> {
        /**
         * The no-argument Handler binds to the Looper of the thread that builds the request, which
         * must have one; retries run on that thread.
         */
        private Handler handler = new Handler();
        private RequestBuilder<Drawable> builder;
        private List<Source> pendingSources;

        ChainedLoadListener(RequestBuilder<Drawable> builder, List<Source> pendingSources) {
            this.builder = builder;
            this.pendingSources = pendingSources;
        }

        @Override
        public boolean onLoadFailed(final GlideException e, Object model,
                final Target<Drawable> target,
                boolean isFirstResource) {
            super.onLoadFailed(e, model, target, isFirstResource);

            // Example: with fallbacks [B, C], a failure of A starts B. If B fails, C starts. If C
            // fails, the list is empty and false is returned.
            if (pendingSources != null && pendingSources.size() > 0) {
                final Source source = pendingSources.get(0);
                pendingSources.remove(0);
                // Posting defers the retry until Glide has finished handling the current failure,
                // rather than starting a new load on the same target inside this callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        builder.load((Object) source).into(target);
                    }
                });

                // Returning true tells Glide the failure is handled, so the target's own error
                // handling is skipped while a retry is pending.
                return true;
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                DataSource dataSource, boolean isFirstResource) {
            // Notifies the added listeners and lets Glide set the resource on the target.
            super.onResourceReady(resource, model, target, dataSource, isFirstResource);
            return false;
        }
    }
}

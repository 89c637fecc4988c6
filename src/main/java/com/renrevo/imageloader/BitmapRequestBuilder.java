/*
 * Builds a single bitmap load through Glide and fetches the decoded result synchronously. The
 * constructor starts the request in bitmap mode, withOptions layers option sets onto it, and
 * awaitBitmap submits it.
 */
package com.renrevo.imageloader;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.concurrent.ExecutionException;

public class BitmapRequestBuilder<Source> {
    private RequestManager requestManager;
    private RequestBuilder<Bitmap> requestBuilder;
    private CompositeLoadListener<Bitmap> listenerChain;

    BitmapRequestBuilder(RequestManager requestManager, Source source) {
        this.requestManager = requestManager;
        this.requestBuilder = this.requestManager.asBitmap().load(source);
        this.listenerChain = new CompositeLoadListener<>();
    }

    public BitmapRequestBuilder<Source> withOptions(ImageOptions imageOptions) {
        requestBuilder = requestBuilder.apply(imageOptions.getOptions());
        return this;
    }

    /**
     * Blocks the calling thread until Glide delivers the bitmap; a failed load surfaces as
     * ExecutionException.
     */
    public Bitmap awaitBitmap() throws ExecutionException, InterruptedException {
       return requestBuilder.submit().get();
    }
}

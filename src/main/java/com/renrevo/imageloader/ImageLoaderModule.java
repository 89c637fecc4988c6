/*
 * Provides ImageLoader instances for dependency injection and routes Glide's URL fetching through
 * the supplied OkHttp client.
 */
package com.renrevo.imageloader;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import dagger.Module;
import dagger.Provides;

import java.io.InputStream;

import javax.inject.Named;

@Module
public class ImageLoaderModule {

    @Provides
    public ImageLoader provideImageLoader(@Named Context context, @Named OkHttpClient okHttpClient) {

        // Replaces the global Glide loader from GlideUrl to InputStream, so every network load in
        // the process goes through okHttpClient; each call registers the loader again.
        Glide.get(context).getRegistry().replace(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
        RequestManager requestManager = Glide.with(context);

        return new ImageLoader(requestManager);
    }

}

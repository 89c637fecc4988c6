package com.renrevo.imageloader;

import OOOQI.O1O1Q;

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

    /**
     * Registers an OkHttp-backed loader for GlideUrl streams on the shared Glide instance, so
     * network loads use the injected client.
     */
    @Provides
    public ImageLoader provideImageLoader(@Named Context context, @Named O1O1Q okHttpClient) {

        Glide.ooOI1(context).lDo1o().QD1oD(GlideUrl.class, InputStream.class,
                new OkHttpUrlLoader.Factory(okHttpClient));
        RequestManager requestManager = Glide.QD1oD(context);

        return new ImageLoader(requestManager);
    }

}

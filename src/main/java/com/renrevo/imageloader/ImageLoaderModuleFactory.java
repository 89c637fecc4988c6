/*
 * Lets Dagger obtain an ImageLoader from ImageLoaderModule. get calls provideImageLoader, which
 * passes the module and both providers to provideInstance. That method reads a Context and an
 * OkHttpClient from the providers and hands them to proxyProvideImageLoader, which calls the
 * module method and rejects a null result. Nothing is cached, so every get builds a new
 * ImageLoader and registers the OkHttp loader with Glide again.
 */
package com.renrevo.imageloader;

import okhttp3.OkHttpClient;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ImageLoaderModuleFactory implements Factory<ImageLoader> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> optionsProvider;

  public ImageLoaderModuleFactory(
      ImageLoaderModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> optionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public ImageLoader get() {
    return provideImageLoader();  }

  public static ImageLoaderModuleFactory create(
      ImageLoaderModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> optionsProvider) {
    return new ImageLoaderModuleFactory(module, contextProvider, optionsProvider);
  }

  public static ImageLoader proxyProvideImageLoader(
      ImageLoaderModule instance, Context context, OkHttpClient okHttpClient) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideImageLoader(context, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public ImageLoader provideImageLoader() {
    return provideInstance(module, contextProvider, optionsProvider);  }

  public static ImageLoader provideInstance(
      ImageLoaderModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> optionsProvider) {
    // Both providers are queried on every call, so each ImageLoader gets whatever they supply at
    // that moment.
    return proxyProvideImageLoader(
        module, contextProvider.get(), optionsProvider.get());
  }
}

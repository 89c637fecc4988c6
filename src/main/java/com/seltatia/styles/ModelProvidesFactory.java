/*
 * Dagger factory that turns an OkHttpClient provider and a StylesModule into a FileDownloader via
 * provideNeuralModels. Each get() fetches the client from the provider again and calls the module
 * again, caching nothing.
 */
package com.seltatia.styles;

import okhttp3.OkHttpClient;

import com.renrevo.models.FileDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelProvidesFactory implements Factory<FileDownloader> {
  private Provider<OkHttpClient> modelProvider;

  private StylesModule module;

  public ModelProvidesFactory(StylesModule module, Provider<OkHttpClient> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public FileDownloader get() {
    return modelInstance();
  }

  public FileDownloader modelInstance() {
    return proxyProvideModel(module, modelProvider);
  }

  public static FileDownloader proxyProvideModel(StylesModule instance,
      Provider<OkHttpClient> modelProvider) {
    return provideModel(instance, modelProvider.get());
  }

  /**
   * DaggerProcessingComponent calls this static path directly; a null from the module becomes a
   * NullPointerException.
   */
  public static FileDownloader provideModel(StylesModule instance, OkHttpClient modelProvider) {
    return Preconditions.checkNotNull(
        instance.provideNeuralModels(modelProvider),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

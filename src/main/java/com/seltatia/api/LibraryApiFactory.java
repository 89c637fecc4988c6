/*
 * Dagger factory producing a LibraryApi: get() goes through provideApi(), which pulls the current
 * OkHttpClient, Moshi and Resources from their providers and hands them to the module's
 * providePaymentService. No instance is kept, so every get() repeats that work.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.library.LibraryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibraryApiFactory implements Factory {
  private NetworkModule api;

  private Provider<Moshi> configProvider;

  private Provider<OkHttpClient> sourceProvider;

  private Provider<Resources> resourcesProvider;

  public LibraryApiFactory(NetworkModule api, Provider<Moshi> configProvider, Provider<OkHttpClient> sourceProvider, Provider<Resources> resourcesProvider) {
    this.api = api;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return provideApi();
  }

  public LibraryApi provideApi() {
    return provideApi(api, sourceProvider, configProvider, resourcesProvider);
  }

  public static LibraryApi provideApi(NetworkModule api, Provider<OkHttpClient> sourceProvider, Provider<Moshi> configProvider, Provider<Resources> resourcesProvider) {
    return provideApi(api, sourceProvider.get(), configProvider.get(), resourcesProvider.get());
  }

  /**
   * checkNotNull throws a NullPointerException carrying this message if providePaymentService
   * returns null, so callers never receive a null LibraryApi.
   */
  public static LibraryApi provideApi(NetworkModule api, OkHttpClient source, Moshi config, Resources res) {
    return Preconditions.checkNotNull(api.providePaymentService(source, config, res), "Cannot return null from a non-@Nullable @Provides method");
  }
}

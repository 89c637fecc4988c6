/*
 * Supplies a PushSettingsApi for Dagger by resolving the OkHttpClient, Moshi and Resources
 * providers and passing them to the module's provideNotificationService. get() and the instance
 * provideApi() share this path, and the two static overloads let the same construction run with
 * either providers or already resolved values.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.push.PushSettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushSettingsApiFactory implements Factory {
  private NetworkModule api;

  private Provider<Moshi> configProvider;

  private Provider<OkHttpClient> sourceProvider;

  private Provider<Resources> resourcesProvider;

  public PushSettingsApiFactory(NetworkModule api, Provider<Moshi> configProvider, Provider<OkHttpClient> sourceProvider, Provider<Resources> resourcesProvider) {
    this.api = api;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return provideApi();
  }

  public PushSettingsApi provideApi() {
    return provideApi(api, sourceProvider, configProvider, resourcesProvider);
  }

  /**
   * Each provider is resolved at call time, once per invocation, so a provider that yields new
   * objects gives a freshly built service on every call.
   */
  public static PushSettingsApi provideApi(NetworkModule api, Provider<OkHttpClient> sourceProvider, Provider<Moshi> configProvider, Provider<Resources> resourcesProvider) {
    return provideApi(api, sourceProvider.get(), configProvider.get(), resourcesProvider.get());
  }

  public static PushSettingsApi provideApi(NetworkModule api, OkHttpClient source, Moshi config, Resources res) {
    return Preconditions.checkNotNull(api.provideNotificationService(source, config, res), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that builds a DeviceApi on demand: get() delegates to provideApi(), which
 * resolves the OkHttpClient, Moshi and Resources providers and passes them to the module's
 * provideProfileService, then rejects a null result. Nothing is cached here, so each get()
 * resolves the three providers again and calls the module once more.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.device.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceApiFactory implements Factory {
  private NetworkModule api;

  private Provider<Moshi> configProvider;

  private Provider<OkHttpClient> sourceProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * The constructor takes the Moshi provider before the OkHttpClient one, while the static
   * provideApi overloads take them in the reverse order, so keep each caller matched to the
   * signature it uses.
   */
  public DeviceApiFactory(NetworkModule api, Provider<Moshi> configProvider, Provider<OkHttpClient> sourceProvider, Provider<Resources> resourcesProvider) {
    this.api = api;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return provideApi();
  }

  public DeviceApi provideApi() {
    return provideApi(api, sourceProvider, configProvider, resourcesProvider);
  }

  public static DeviceApi provideApi(NetworkModule api, Provider<OkHttpClient> sourceProvider, Provider<Moshi> configProvider, Provider<Resources> resourcesProvider) {
    return provideApi(api, sourceProvider.get(), configProvider.get(), resourcesProvider.get());
  }

  public static DeviceApi provideApi(NetworkModule api, OkHttpClient source, Moshi config, Resources resources) {
    return Preconditions.checkNotNull(api.provideProfileService(source, config, resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}

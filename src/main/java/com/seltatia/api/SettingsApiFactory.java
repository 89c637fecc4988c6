/*
 * Builds the ConfigApi binding for Dagger from the module's provideConfigService, fed with the
 * OkHttpClient, Moshi and Resources taken from three injected providers. get() calls the instance
 * provideApi(), which forwards the stored module and providers to the static overload that
 * resolves them, and that overload in turn calls the one taking plain values.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.config.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsApiFactory implements Factory {
  private NetworkModule api;

  private Provider<Moshi> configProvider;

  private Provider<OkHttpClient> sourceProvider;

  private Provider<Resources> resourcesProvider;

  public SettingsApiFactory(NetworkModule api, Provider<Moshi> configProvider, Provider<OkHttpClient> sourceProvider, Provider<Resources> resourcesProvider) {
    this.api = api;
    this.configProvider = configProvider;
    this.sourceProvider = sourceProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return provideApi();
  }

  public ConfigApi provideApi() {
    ConfigApi provided = provideApi(api, sourceProvider, configProvider, resourcesProvider);
    return provided;
  }

  public static ConfigApi provideApi(NetworkModule api,
                                     Provider<OkHttpClient> sourceProvider,
                                     Provider<Moshi> configProvider,
                                     Provider<Resources> resourcesProvider) {
    return provideApi(api, sourceProvider.get(), configProvider.get(), resourcesProvider.get());
  }

  public static ConfigApi provideApi(NetworkModule api, OkHttpClient source, Moshi config, Resources res) {
    // A null from provideConfigService becomes a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(api.provideConfigService(source, config, res), "Cannot return null from a non-@Nullable @Provides method");
  }
}

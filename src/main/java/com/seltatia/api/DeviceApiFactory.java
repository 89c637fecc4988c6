package com.seltatia.api;

import OOOQI.O1O1Q;

import android.content.res.Resources;

import com.IOoQ1.oDlo1.oDoD1;
import com.seltatia.api.device.DeviceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds DeviceApi from the module's provideProfileService. get() and provideApi() return the same
 * thing.
 */
public final class DeviceApiFactory implements Factory {
  private NetworkModule api;

  private Provider<oDoD1> configProvider;

  private Provider<O1O1Q> sourceProvider;

  private Provider<Resources> resourcesProvider;

  @Override
  public Object get() {
    return provideApi();
  }

  public DeviceApi provideApi() {
    return provideApi(api, sourceProvider, configProvider, resourcesProvider);
  }

  public static DeviceApi provideApi(NetworkModule api, Provider<O1O1Q> sourceProvider, Provider<oDoD1> configProvider, Provider<Resources> resourcesProvider) {
    // Asks each provider again on every call, in source, config, resources order. Nothing is kept
    // here.
    return provideApi(api, sourceProvider.get(), configProvider.get(), resourcesProvider.get());
  }

  public static DeviceApi provideApi(NetworkModule api, O1O1Q source, oDoD1 config, Resources resources) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(api.provideProfileService(source, config, resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.seltatia.api;

import OOOQI.O1O1Q;

import android.content.res.Resources;

import com.IOoQ1.oDlo1.oDoD1;
import com.seltatia.api.push.PushSettingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds PushSettingsApi from the module's provideNotificationService.
 */
public final class PushSettingsApiFactory implements Factory {
  private NetworkModule api;

  private Provider<oDoD1> configProvider;

  private Provider<O1O1Q> sourceProvider;

  private Provider<Resources> resourcesProvider;

  @Override
  public Object get() {
    return provideApi();
  }

  public PushSettingsApi provideApi() {
    return provideApi(api, sourceProvider, configProvider, resourcesProvider);
  }

  public static PushSettingsApi provideApi(NetworkModule api, Provider<O1O1Q> sourceProvider, Provider<oDoD1> configProvider, Provider<Resources> resourcesProvider) {
    // Every call asks every provider again, so whether instances are shared depends on the
    // providers.
    return provideApi(api, sourceProvider.get(), configProvider.get(), resourcesProvider.get());
  }

  public static PushSettingsApi provideApi(NetworkModule api, O1O1Q source, oDoD1 config, Resources res) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(api.provideNotificationService(source, config, res), "Cannot return null from a non-@Nullable @Provides method");
  }
}

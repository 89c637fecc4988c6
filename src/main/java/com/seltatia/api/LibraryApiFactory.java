package com.seltatia.api;

import OOOQI.O1O1Q;

import android.content.res.Resources;

import com.IOoQ1.oDlo1.oDoD1;
import com.seltatia.api.library.LibraryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds LibraryApi from the module's providePaymentService.
 */
public final class LibraryApiFactory implements Factory {
  private NetworkModule api;

  private Provider<oDoD1> configProvider;

  private Provider<O1O1Q> sourceProvider;

  private Provider<Resources> resourcesProvider;

  @Override
  public Object get() {
    return provideApi();
  }

  public LibraryApi provideApi() {
    return provideApi(api, sourceProvider, configProvider, resourcesProvider);
  }

  public static LibraryApi provideApi(NetworkModule api, Provider<O1O1Q> sourceProvider, Provider<oDoD1> configProvider, Provider<Resources> resourcesProvider) {
    // Queries the providers in source, config, resources order each time it is called.
    return provideApi(api, sourceProvider.get(), configProvider.get(), resourcesProvider.get());
  }

  public static LibraryApi provideApi(NetworkModule api, O1O1Q source, oDoD1 config, Resources res) {
    // Throws NullPointerException if providePaymentService returns null.
    return Preconditions.checkNotNull(api.providePaymentService(source, config, res), "Cannot return null from a non-@Nullable @Provides method");
  }
}

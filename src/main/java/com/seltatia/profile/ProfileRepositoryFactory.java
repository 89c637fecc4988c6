/*
 * Dagger factory for ProfilePreferences. get() reads the context and CacheManager from their
 * providers at call time, then delegates to ProfileModule.provideProfileRepository and rejects a
 * null result.
 */
package com.seltatia.profile;

import android.content.Context;

import com.seltatia.cache.CacheManager;
import com.seltatia.profile.user.ProfilePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<ProfilePreferences> {
  private final ProfileModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the CacheManager that the module queries under its fixed key.
   */
  private final Provider<CacheManager> storageProvider;

  public ProfileRepositoryFactory(ProfileModule module, Provider<Context> contextProvider, Provider<CacheManager> storageProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public ProfilePreferences get() {  
    return provideProfileRepository(module, contextProvider, storageProvider);
  }

  public static ProfileRepositoryFactory create(ProfileModule module, Provider<Context> contextProvider, Provider<CacheManager> storageProvider) {  
    return new ProfileRepositoryFactory(module, contextProvider, storageProvider);
  }

  /** Proxies {@link ProfileModule#provideProfileRepository(Context, CacheManager)}. */
  public static ProfilePreferences provideProfileRepository(ProfileModule instance, Provider<Context> contextProvider, Provider<CacheManager> storageProvider) {
    // Both providers are resolved here, once per call, before the module runs.
    return provideProfileRepository(instance, contextProvider.get(), storageProvider.get());
  }
  public static ProfilePreferences provideProfileRepository(ProfileModule instance, Context context, CacheManager cacheManager) {  
    // A null from the module throws NullPointerException with this message instead of being
    // returned; ProfileComponent2 calls this overload directly.
    return Preconditions.checkNotNull(instance.provideProfileRepository(context, cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

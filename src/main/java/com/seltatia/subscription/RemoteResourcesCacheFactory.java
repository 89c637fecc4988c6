/*
 * Dagger factory that produces the remote resources StringMap by passing a CacheManager to
 * CacheModule.provideRemoteResourcesCache. get goes to the instance provideCache, then to the
 * static overload that resolves the Provider, then to the one that calls the module and rejects a
 * null result with a NullPointerException. The provider is resolved again on every get, and
 * nothing is cached in this class.
 */
package com.seltatia.subscription;

import com.seltatia.collections.StringMap;
import com.seltatia.cache.CacheManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteResourcesCacheFactory implements Factory {
    private Provider<CacheManager> cacheManagerProvider;

    private CacheModule module;

    public RemoteResourcesCacheFactory(CacheModule module, Provider<CacheManager> cacheManagerProvider) {
        this.module = module;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public Object get() {
        return provideCache();
    }

    public StringMap provideCache() {
        return provideCache(module, cacheManagerProvider);
    }

    public static StringMap provideCache(CacheModule module, Provider<CacheManager> cacheManagerProvider) {
        return provideCache(module, cacheManagerProvider.get());
    }

    public static StringMap provideCache(CacheModule module, CacheManager cacheManager) {
        return Preconditions.checkNotNull(module.provideRemoteResourcesCache(cacheManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

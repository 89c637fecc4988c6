/*
 * Dagger factory that produces the SubscriptionCache by passing a Context and a CacheManager to
 * CacheModule.provideSubscriptionCache. get passes through the instance provideCache and two
 * static overloads: the first overload resolves both providers, and the last calls the module and
 * rejects a null result with a NullPointerException. Nothing is cached here, so each get resolves
 * the providers again.
 */
package com.seltatia.subscription;

import android.content.Context;

import com.seltatia.cache.CacheManager;
import com.seltatia.subscription.billing.SubscriptionCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubscriptionCacheFactory implements Factory {
    private Provider<Context> contextProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private CacheModule module;

    public SubscriptionCacheFactory(CacheModule module, Provider<Context> contextProvider, Provider<CacheManager> cacheManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public Object get() {
        return provideCache();
    }

    public SubscriptionCache provideCache() {
        return provideCache(module, contextProvider, cacheManagerProvider);
    }

    public static SubscriptionCache provideCache(CacheModule module, Provider<Context> contextProvider, Provider<CacheManager> cacheManagerProvider) {
        // Java evaluates arguments left to right, so the Context provider is asked before the
        // CacheManager provider.
        return provideCache(module, contextProvider.get(), cacheManagerProvider.get());
    }

    public static SubscriptionCache provideCache(CacheModule module, Context context, CacheManager cacheManager) {
        return Preconditions.checkNotNull(module.provideSubscriptionCache(context, cacheManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

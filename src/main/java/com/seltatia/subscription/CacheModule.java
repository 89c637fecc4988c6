/*
 * Dagger module that supplies the subscription cache and the remote resources StringMap through
 * CacheManager.getOrCreate. Each is requested under its own string key together with a Producer
 * that builds a fresh instance when invoked, and the subscription cache is built with the injected
 * Context.
 */
package com.seltatia.subscription;

import android.content.Context;

import com.seltatia.collections.StringMap;
import com.seltatia.cache.CacheManager;
import com.seltatia.callbacks.Producer;
import com.seltatia.subscription.billing.SubscriptionCache;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CacheModule {
    @Provides
    public SubscriptionCache provideSubscriptionCache(@Named Context context, CacheManager cacheManager) {
        return cacheManager.getOrCreate("subscription_cache", new Producer<SubscriptionCache>() {
            @Override
            public SubscriptionCache create() {
                return new SubscriptionCache(context);
            }
        });
    }

    @Provides
    public StringMap provideRemoteResourcesCache(CacheManager cacheManager) {
        return cacheManager.getOrCreate("remote_resources_cache", new Producer<StringMap>() {
            @Override
            public StringMap create() {
                return new StringMap();
            }
        });
    }
}

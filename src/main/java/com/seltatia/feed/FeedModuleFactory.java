/*
 * Supplies a FeedPageCache by calling provideFeedSession on a FeedModule with a CacheManager. The
 * instance form resolves its stored Provider on each get, and the static overloads let callers
 * pass either a Provider or an already resolved CacheManager.
 */
package com.seltatia.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModuleFactory implements Factory {
    private FeedModule module;

    private Provider<com.seltatia.cache.CacheManager> provider;

    public FeedModuleFactory(FeedModule module, Provider<com.seltatia.cache.CacheManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideFeed();
    }

    public com.seltatia.feed.cache.FeedPageCache provideFeed() {
        return provideFeed(module, provider);
    }

    /**
     * Resolves the Provider once per call and delegates to the overload taking the CacheManager
     * itself.
     */
    public static com.seltatia.feed.cache.FeedPageCache provideFeed(FeedModule instance, Provider<com.seltatia.cache.CacheManager> provider) {
        return provideFeed(instance, provider.get());
    }

    public static com.seltatia.feed.cache.FeedPageCache provideFeed(FeedModule instance, com.seltatia.cache.CacheManager provider) {
        // A null from provideFeedSession fails here with a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNull(instance.provideFeedSession(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}

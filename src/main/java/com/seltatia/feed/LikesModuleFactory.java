/*
 * Supplies a LikeStatusCache by calling provideLikesUpdateService on a FeedModule with a
 * CacheManager. The instance form reads its stored Provider on each get, and the static overloads
 * accept either the Provider or a resolved CacheManager, which is how the feed component calls it.
 */
package com.seltatia.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LikesModuleFactory implements Factory {
    private FeedModule module;

    private Provider<com.seltatia.cache.CacheManager> provider;

    public LikesModuleFactory(FeedModule module, Provider<com.seltatia.cache.CacheManager> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        return provideLikes();
    }

    public com.seltatia.feed.likes.cache.LikeStatusCache provideLikes() {
        return provideLikes(module, provider);
    }

    public static com.seltatia.feed.likes.cache.LikeStatusCache provideLikes(FeedModule instance, Provider<com.seltatia.cache.CacheManager> provider) {
        // Calls provider.get once per request and forwards the result to the overload below.
        return provideLikes(instance, provider.get());
    }

    public static com.seltatia.feed.likes.cache.LikeStatusCache provideLikes(FeedModule instance, com.seltatia.cache.CacheManager provider) {
        // Fails with a NullPointerException if the module returns null, so callers never receive a
        // null cache.
        return Preconditions.checkNotNull(instance.provideLikesUpdateService(provider), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a CommentListCache by taking a CacheManager from the stored provider, passing it to
 * FeedModule.provideCommentListCache and rejecting a null result. get and the instance
 * provideCommentListCache both delegate to the static overloads. The same chain therefore runs
 * whether a caller holds this factory or only a module and a provider.
 */
package com.seltatia.feed;

import com.seltatia.cache.CacheManager;
import com.seltatia.feed.comments.model.CommentListCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentListCacheFactory
    implements Factory<CommentListCache> {
  private FeedModule module;

  private Provider<CacheManager> cacheManagerProvider;

  public CommentListCacheFactory(FeedModule module, Provider<CacheManager> cacheManagerProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CommentListCache get() {
    return provideCommentListCache();
  }

  public CommentListCache provideCommentListCache() {
    return provideCommentListCache(module, cacheManagerProvider);
  }

  /**
   * Calls cacheManagerProvider.get on every invocation and keeps no result itself, so any reuse of
   * the returned object comes from the module's getOrCreate lookup.
   */
  public static CommentListCache provideCommentListCache(FeedModule module, Provider<CacheManager> cacheManagerProvider) {
    return provideCommentListCache(module, cacheManagerProvider.get());
  }

  public static CommentListCache provideCommentListCache(FeedModule module, CacheManager cacheManager) {
    // checkNotNull throws with this message when the module returns null, so this factory never
    // hands back null.
    return Preconditions.checkNotNull(module.provideCommentListCache(cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

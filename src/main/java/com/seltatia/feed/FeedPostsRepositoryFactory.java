/*
 * Supplies the PostCache stored under the feed_posts_repository key by taking a CacheManager from
 * the provider and calling FeedModule.providePostsRepository. get and the instance method pass
 * through to the static overloads, and the final step throws rather than return null.
 */
package com.seltatia.feed;

import com.seltatia.cache.CacheManager;
import com.seltatia.feed.cache.PostCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedPostsRepositoryFactory
    implements Factory<PostCache> {
  private FeedModule module;

  private Provider<CacheManager> cacheManagerProvider;

  public FeedPostsRepositoryFactory(FeedModule module, Provider<CacheManager> cacheManagerProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public PostCache get() {
    return provideFeedPostsRepository();
  }

  public PostCache provideFeedPostsRepository() {
    return provideFeedPostsRepository(module, cacheManagerProvider);
  }

  /**
   * Asks the provider for a CacheManager on each call; no result is kept in this factory.
   */
  public static PostCache provideFeedPostsRepository(FeedModule module, Provider<CacheManager> cacheManagerProvider) {
    return provideFeedPostsRepository(module, cacheManagerProvider.get());
  }

  public static PostCache provideFeedPostsRepository(FeedModule module, CacheManager cacheManager) {
    // The module method called here is providePostsRepository, not a method named like this
    // factory, so renaming it in FeedModule means changing this line.
    return Preconditions.checkNotNull(module.providePostsRepository(cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }

}

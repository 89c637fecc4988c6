/*
 * Supplies the FollowStateCache kept under the followers_update_service key. It gets a
 * CacheManager from the stored provider and passes it to FeedModule.provideFollowersUpdateService,
 * and a null result is refused. The instance get and provideFollowersUpdateService simply forward
 * to the static overloads.
 */
package com.seltatia.feed;

import com.seltatia.cache.CacheManager;
import com.seltatia.feed.followers.data.FollowStateCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FollowersUpdateServiceFactory
    implements Factory<FollowStateCache> {
  private FeedModule module;

  private Provider<CacheManager> cacheManagerProvider;

  public FollowersUpdateServiceFactory(FeedModule module, Provider<CacheManager> cacheManagerProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public FollowStateCache get() {
    return provideFollowersUpdateService();
  }

  public FollowStateCache provideFollowersUpdateService() {
    return provideFollowersUpdateService(module, cacheManagerProvider);
  }

  /**
   * Resolves the CacheManager anew on every call; this factory stores neither the manager nor the
   * returned cache.
   */
  public static FollowStateCache provideFollowersUpdateService(FeedModule module, Provider<CacheManager> cacheManagerProvider) {
    return provideFollowersUpdateService(module, cacheManagerProvider.get());
  }

  public static FollowStateCache provideFollowersUpdateService(FeedModule module, CacheManager cacheManager) {
    // checkNotNull throws with the given message when the module yields null, so callers of get
    // never see null.
    return Preconditions.checkNotNull(module.provideFollowersUpdateService(cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

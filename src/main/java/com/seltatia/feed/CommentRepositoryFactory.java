/*
 * Supplies the CommentsCache stored under the comment_repository key by asking the provider for a
 * CacheManager and calling FeedModule.provideCommentRepository with it. The instance methods fall
 * through to the static overloads, and the last step rejects a null result.
 */
package com.seltatia.feed;

import com.seltatia.cache.CacheManager;
import com.seltatia.feed.comments.data.CommentsCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommentRepositoryFactory
    implements Factory<CommentsCache> {
  private FeedModule module;

  private Provider<CacheManager> cacheManagerProvider;

  public CommentRepositoryFactory(FeedModule module, Provider<CacheManager> cacheManagerProvider) {
    this.module = module;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public CommentsCache get() {
    return provideCommentRepository();
  }

  public CommentsCache provideCommentRepository() {
    return provideCommentRepository(module, cacheManagerProvider);
  }

  /**
   * Resolves the CacheManager fresh on each call; this factory caches nothing between calls.
   */
  public static CommentsCache provideCommentRepository(FeedModule module, Provider<CacheManager> cacheManagerProvider) {
    return provideCommentRepository(module, cacheManagerProvider.get());
  }

  public static CommentsCache provideCommentRepository(FeedModule module, CacheManager cacheManager) {
    // If the module returns null, checkNotNull throws with the given message instead of returning
    // it.
    return Preconditions.checkNotNull(module.provideCommentRepository(cacheManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}

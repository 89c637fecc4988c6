/*
 * Binds the feed's shared state objects and the followers repository for injection. Six of the
 * seven provider methods call CacheManager.getOrCreate with a fixed string key and a Producer
 * whose create builds a new, empty instance of the requested type. provideFollowersRepository
 * instead constructs a new FollowersRepository on each call from its three arguments. Those
 * arguments include the FollowStateCache that provideFollowersUpdateService looks up under its own
 * key.
 */
package com.seltatia.feed;

import com.seltatia.cache.CacheManager;
import com.seltatia.api.follow.FollowApi;
import com.seltatia.callbacks.Producer;
import com.seltatia.feed.cache.FeedPageCache;
import com.seltatia.feed.cache.PostCache;
import com.seltatia.feed.comments.data.CommentsCache;
import com.seltatia.feed.comments.model.CommentListCache;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.profile.user.UserProfileManager;

import dagger.Provides;

@dagger.Module
public class FeedModule {

  @Provides
  FeedPageCache provideFeedSession(CacheManager cacheManager) {
    // Each method uses its own key string. The method names do not always match the keys or types
    // they return: this one returns a FeedPageCache under feed_session. Trace stored objects by
    // key and type rather than by method name.
    return cacheManager.getOrCreate("feed_session", new Producer<FeedPageCache>() {
      @Override public FeedPageCache create() {
        return new FeedPageCache();
      }
    });
  }

  @Provides
  PostCache providePostsRepository(CacheManager cacheManager) {
    return cacheManager.getOrCreate("feed_posts_repository", new Producer<PostCache>() {
      @Override public PostCache create() {
        return new PostCache();
      }
    });
  }

  @Provides
  FollowersRepository provideFollowersRepository(FollowApi followApi, UserProfileManager userProfileManager, FollowStateCache followStateCache) {
    return new FollowersRepository(followApi, userProfileManager, followStateCache);
  }

  @Provides
  FollowStateCache provideFollowersUpdateService(CacheManager cacheManager) {
    return cacheManager.getOrCreate("followers_update_service", new Producer<FollowStateCache>() {
      @Override public FollowStateCache create() {
        return new FollowStateCache();
      }
    });
  }

  @Provides
  LikeStatusCache provideLikesUpdateService(CacheManager cacheManager) {
    return cacheManager.getOrCreate("likes_update_service", new Producer<LikeStatusCache>() {
      @Override public LikeStatusCache create() {
        return new LikeStatusCache();
      }
    });
  }

  @Provides
  CommentListCache provideCommentListCache(CacheManager cacheManager) {
    // CommentListCacheFactory reaches this method, and CommentRepositoryFactory reaches the next
    // one. Both keys and types differ, so the two comment objects are stored separately.
    return cacheManager.getOrCreate("comment_list_cache", new Producer<CommentListCache>() {
      @Override public CommentListCache create() {
        return new CommentListCache();
      }
    });
  }

  @Provides
  CommentsCache provideCommentRepository(CacheManager cacheManager) {
    return cacheManager.getOrCreate("comment_repository", new Producer<CommentsCache>() {
      @Override public CommentsCache create() {
        return new CommentsCache();
      }
    });
  }
}

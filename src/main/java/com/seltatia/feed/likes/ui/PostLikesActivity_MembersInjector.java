/*
 * Assigns each injectable field of PostLikesActivity through its own static method, one method per
 * @Inject field. Each method writes one package-private field directly, which is why the class
 * sits in the activity's package. The methods do nothing else and check nothing, so each argument,
 * null included, lands in its field as given.
 */
package com.seltatia.feed.likes.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.likes.cache.FeedLikeService;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;

import dagger.MembersInjector;

public final class PostLikesActivity_MembersInjector {
  /**
   * Sets likeActionRepository, which the activity uses to build its likers loader in onCreate.
   */
  public static void injectLikeActionRepository(PostLikesActivity instance,
      FeedLikeService likeActionRepository) {
    instance.likeActionRepository = likeActionRepository;
  }

  public static void injectProfileRepository(PostLikesActivity instance,
      UserProfileManager profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectFollowersRepository(PostLikesActivity instance,
      FollowersRepository followersRepository) {
    instance.followersRepository = followersRepository;
  }

  /**
   * The FollowStateCache lands in likedUsersPager, the field the activity passes to each
   * follow-user row.
   */
  public static void injectLikedUsersPager(PostLikesActivity instance,
      FollowStateCache likedUsersPager) {
    instance.likedUsersPager = likedUsersPager;
  }

  public static void injectImageLoader(PostLikesActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectProfileRouter(PostLikesActivity instance, ProfileNavigator profileRouter) {
    instance.profileRouter = profileRouter;
  }

  public static void injectLoginRepository(PostLikesActivity instance,
      LoginService loginRepository) {
    instance.loginRepository = loginRepository;
  }
}

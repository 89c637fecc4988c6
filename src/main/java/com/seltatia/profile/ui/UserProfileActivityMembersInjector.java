/*
 * Static setters that copy each dependency into a UserProfileActivity field, one field per call.
 * Most field names differ from the parameter types, so go by the field written.
 */
package com.seltatia.profile.ui;

import com.seltatia.feed.cache.FeedManager;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.user.RelationshipManager;

import dagger.MembersInjector;

public final class UserProfileActivityMembersInjector {

  /**
   * The ProfileLoader is stored in profileRepository.
   */
  public static void injectProfileLoader(UserProfileActivity instance, ProfileLoader profileLoader) {
    instance.profileRepository = profileLoader;
  }

  /**
   * The FollowersRepository goes into followService.
   */
  public static void injectFollowersManager(UserProfileActivity instance, FollowersRepository followersManager) {
    instance.followService = followersManager;
  }

  /**
   * The RelationshipManager goes into userService.
   */
  public static void injectRelationshipManager(UserProfileActivity instance, RelationshipManager relationshipManager) {
    instance.userService = relationshipManager;
  }

  /**
   * The LoginService lands in sessionManager.
   */
  public static void injectLoginManager(UserProfileActivity instance, LoginService loginManager) {
    instance.sessionManager = loginManager;
  }

  /**
   * The FeedManager lands in shareHelper.
   */
  public static void injectFeedManager(UserProfileActivity instance, FeedManager feedManager) {
    instance.shareHelper = feedManager;
  }

  /**
   * The ImageLoader goes into imageLoader.
   */
  public static void injectSettings(UserProfileActivity instance, com.renrevo.imageloader.ImageLoader settings) {
    instance.imageLoader = settings;
  }
}

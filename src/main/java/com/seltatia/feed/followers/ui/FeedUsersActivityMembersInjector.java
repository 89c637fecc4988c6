/*
 * Static setters that assign each of FeedUsersActivity's six injected fields from a supplied
 * dependency, with one method per field. Each writes the package-visible field directly, so those
 * fields must stay non-private for this class to compile. Renaming a field also means renaming its
 * matching inject method.
 */
package com.seltatia.feed.followers.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.profile.ui.ProfileNavigator;

import dagger.MembersInjector;

@SuppressWarnings("all")
public final class FeedUsersActivityMembersInjector {
  public static void injectProfileRepository(FeedUsersActivity activity,
      UserProfileManager profileRepository) {
    activity.profileRepository = profileRepository;
  }

  public static void injectFollowersRepository(FeedUsersActivity activity,
      FollowersRepository followersRepository) {
    activity.followersRepository = followersRepository;
  }

  public static void injectFeedUsersRepository(FeedUsersActivity activity,
      FollowStateCache feedUsersRepository) {
    activity.feedUsersRepository = feedUsersRepository;
  }

  /**
   * The ImageLoader goes into the field named feedNavigator, as declared in the activity.
   */
  public static void injectFeedNavigator(FeedUsersActivity activity, ImageLoader feedNavigator) {
    activity.feedNavigator = feedNavigator;
  }

  public static void injectLoginSession(FeedUsersActivity activity, LoginService loginSession) {
    activity.loginSession = loginSession;
  }

  public static void injectProfileNavigator(FeedUsersActivity activity,
      ProfileNavigator profileNavigator) {
    activity.profileNavigator = profileNavigator;
  }
}

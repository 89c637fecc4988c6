/*
 * Static setters that assign FollowersActivity's two extra injected fields, profileRepository2 and
 * followersRepository2, from supplied dependencies by writing the package-visible fields directly.
 */
package com.seltatia.feed.followers.ui;

import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.profile.user.UserProfileManager;

import dagger.MembersInjector;

@SuppressWarnings("all")
public final class FollowersActivityMembersInjector {
  public static void injectProfileRepository2(FollowersActivity activity,
      UserProfileManager profileRepository2) {
    activity.profileRepository2 = profileRepository2;
  }

  public static void injectFollowersRepository2(FollowersActivity activity,
      FollowersRepository followersRepository2) {
    activity.followersRepository2 = followersRepository2;
  }
}

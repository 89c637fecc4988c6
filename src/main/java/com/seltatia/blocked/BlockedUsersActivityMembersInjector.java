/*
 * Static setters that write a RelationshipManager or an ImageLoader straight into the matching
 * package-visible field of a BlockedUsersActivity, one field per call.
 */
package com.seltatia.blocked;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.profile.user.RelationshipManager;

import dagger.MembersInjector;

public final class BlockedUsersActivityMembersInjector {
  public static void injectProfileService(
      BlockedUsersActivity instance, RelationshipManager profileService) {
    instance.profileService = profileService;
  }

  public static void injectImageLoader(
      BlockedUsersActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}

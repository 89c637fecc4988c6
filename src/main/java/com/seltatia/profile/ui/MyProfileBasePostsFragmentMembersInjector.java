/*
 * Static setters that write dependencies straight into fields of a MyProfileBasePostsFragment, one
 * field per call and nothing else.
 */
package com.seltatia.profile.ui;

import com.seltatia.feed.likes.cache.LikeStatusCache;

import dagger.MembersInjector;

public final class MyProfileBasePostsFragmentMembersInjector {

  /**
   * Despite the method name, this sets the imageLoader field.
   */
  public static void injectSettings(MyProfileBasePostsFragment instance, com.renrevo.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectLikesManager(MyProfileBasePostsFragment instance, LikeStatusCache likesManager) {
    // The LikeStatusCache goes into likesUpdatesService.
    instance.likesUpdatesService = likesManager;
  }
}

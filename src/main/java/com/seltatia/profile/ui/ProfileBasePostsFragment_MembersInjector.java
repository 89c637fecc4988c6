/*
 * Static setters assign an injected ImageLoader and LikeStatusCache to a ProfileBasePostsFragment.
 * Each parameter goes into a field with a different name.
 */
package com.seltatia.profile.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.likes.cache.LikeStatusCache;

import dagger.MembersInjector;

public final class ProfileBasePostsFragment_MembersInjector {
  public static void injectNetworkService(ProfileBasePostsFragment instance, ImageLoader networkService){
    instance.imageLoader = networkService;
  }

  public static void injectLikeService(ProfileBasePostsFragment instance, LikeStatusCache likeService){
    instance.likesUpdatesService = likeService;
  }
}

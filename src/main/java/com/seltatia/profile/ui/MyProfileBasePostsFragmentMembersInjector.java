package com.seltatia.profile.ui;

import com.seltatia.feed.likes.data.LikesManager;

import dagger.MembersInjector;

public final class MyProfileBasePostsFragmentMembersInjector {

  public static void injectSettings(MyProfileBasePostsFragment instance, com.renrevo.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectLikesManager(MyProfileBasePostsFragment instance, LikesManager likesManager) {
    // The LikesManager goes into likesUpdatesService.
    instance.likesUpdatesService = likesManager;
  }
}

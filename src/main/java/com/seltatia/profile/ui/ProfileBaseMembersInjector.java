/*
 * A single static setter that stores a FeedRepository in the feedService field of a
 * PopularPostsFragment.
 */
package com.seltatia.profile.ui;

import com.seltatia.feed.cache.FeedRepository;

import dagger.MembersInjector;

public final class ProfileBaseMembersInjector {

  public static void injectFeedService(PopularPostsFragment instance, FeedRepository feedService) {
    instance.feedService = feedService;
  }
}

/*
 * Assigns an injected FeedRepository to the feedService field of a ProfilePopularPostsFragment
 * through one static setter.
 */
package com.seltatia.profile.ui;

import com.seltatia.feed.cache.FeedRepository;

import dagger.MembersInjector;

public final class FeedDetailsMembersInjector {
  public static void injectFeedService(ProfilePopularPostsFragment instance, FeedRepository feedService){
    instance.feedService = feedService;
  }
}

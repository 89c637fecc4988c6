/*
 * Assigns the given FeedRepository to a RecentDiscoverFragment's feedService field by direct
 * assignment, without any null check.
 */
package com.seltatia.feed.discover.ui;

import com.seltatia.feed.cache.FeedRepository;

import dagger.MembersInjector;

public final class DiscoverViewModelInjector {
  public static void injectPresenter(RecentDiscoverFragment instance, FeedRepository feedRepository) {
    instance.feedService = feedRepository;
  }
}

/*
 * Stores a FeedRepository into a FeedDiscoverFragment's feedService field by direct assignment,
 * with no checks.
 */
package com.seltatia.feed.discover.ui;

import com.seltatia.feed.cache.FeedRepository;

import dagger.MembersInjector;

public final class DiscoverControllerInjector {
  public static void injectPresenter(FeedDiscoverFragment instance, FeedRepository feedRepository) {
    instance.feedService = feedRepository;
  }
}

/*
 * Writes four dependencies into a FeedBaseDiscoverFragment's fields through separate static
 * setters, each a single assignment with no checks, so they can be called in any order. Setter
 * names do not match the fields they fill: injectRouter sets imageLoader, injectLikesRepository
 * sets likesUpdatesService, and injectAnalytics stores a SessionTracker in appPreferences.
 */
package com.seltatia.feed.discover.ui;

import com.seltatia.analytics2.SessionTracker;
import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.infrastructure.device.DeviceInfo;

import dagger.MembersInjector;

public final class FeedBaseDiscoverFragmentInjector {
  public static void injectDeviceInformationProvider(FeedBaseDiscoverFragment instance, DeviceInfo deviceInformationProvider) {
    instance.deviceInformationProvider = deviceInformationProvider;
  }

  public static void injectRouter(FeedBaseDiscoverFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectLikesRepository(FeedBaseDiscoverFragment instance, LikeStatusCache likesService) {
    instance.likesUpdatesService = likesService;
  }

  public static void injectAnalytics(FeedBaseDiscoverFragment instance, SessionTracker appPreferences) {
    instance.appPreferences = appPreferences;
  }
}

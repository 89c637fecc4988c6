/*
 * Static setters that each write one dependency into a field of FeedBaseGalleryActivity, so those
 * fields must be reachable from this package. The method name and the field it fills don't always
 * match: injectAnalytics sets userPreferences from a LibraryRepository, injectNavigator sets
 * sharedStorage from a LibraryState, and injectFacebookSession sets facebookSdk. No state is kept
 * here, so the calls are independent and may come in any order, but all must run before the
 * activity reads those fields.
 */
package com.seltatia.feed.gallery.ui;

import com.facebook.CallbackManager;
import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.subscription.SubscriptionLauncher;
import com.seltatia.subscription.billing.PurchaseManager;

import dagger.MembersInjector;

public final class FeedBaseGalleryActivityInjector {
  public static void injectFeedRepository(FeedBaseGalleryActivity instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectAnalytics(FeedBaseGalleryActivity instance, LibraryRepository userPreferences) {
    instance.userPreferences = userPreferences;
  }

  public static void injectNavigator(FeedBaseGalleryActivity instance, LibraryState sharedStorage) {
    instance.sharedStorage = sharedStorage;
  }

  public static void injectSubscriptionManager(FeedBaseGalleryActivity instance, PurchaseManager subscription) {
    instance.subscription = subscription;
  }

  public static void injectLikeStatusCache(FeedBaseGalleryActivity instance, LikeStatusCache likesService) {
    instance.likesService = likesService;
  }

  public static void injectSubscriptionState(FeedBaseGalleryActivity instance, SubscriptionLauncher subscriptionState) {
    instance.subscriptionState = subscriptionState;
  }

  public static void injectFacebookSession(FeedBaseGalleryActivity instance, CallbackManager facebookSdk) {
    instance.facebookSdk = facebookSdk;
  }

  public static void injectImageLoader(FeedBaseGalleryActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}

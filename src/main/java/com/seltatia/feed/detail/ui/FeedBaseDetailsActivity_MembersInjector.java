/*
 * Assigns each dependency of FeedBaseDetailsActivity to one of its fields, with one static method
 * per dependency, so an injector can fill the activity after it is created. The methods share no
 * state, check nothing and can run in any order. Each one overwrites its field with the value it
 * is given, null included.
 */
package com.seltatia.feed.detail.ui;

import com.facebook.CallbackManager;
import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.FeedUpdateNotifier;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.subscription.SubscriptionLauncher;
import com.seltatia.subscription.billing.PurchaseManager;

import dagger.MembersInjector;

public final class FeedBaseDetailsActivity_MembersInjector {
  public static void injectLibraryRepository(FeedBaseDetailsActivity instance, LibraryRepository libraryRepository) {
    // The field is written directly, so it cannot be private in FeedBaseDetailsActivity.
    instance.libraryHelper = libraryRepository;
  }

  public static void injectPreferences(FeedBaseDetailsActivity instance, LibraryState libraryState) {
    // Method, parameter and field names do not line up here: a LibraryState lands in
    // analyticsTracker, so trace its uses by the field name.
    instance.analyticsTracker = libraryState;
  }

  public static void injectSubscription(FeedBaseDetailsActivity instance, PurchaseManager purchaseManager) {
    // Likewise a PurchaseManager goes into feedAdapter, and below a CallbackManager goes into
    // facebookClient and a DeviceInfo into appInitializer.
    instance.feedAdapter = purchaseManager;
  }

  public static void injectFeedRepository(FeedBaseDetailsActivity instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectFeedCache(FeedBaseDetailsActivity instance, FeedUpdateNotifier feedUpdateNotifier) {
    instance.feedSource = feedUpdateNotifier;
  }

  public static void injectDetailsComponent(FeedBaseDetailsActivity instance, FeedDetailFactory feedDetailFactory) {
    instance.itemFactory = feedDetailFactory;
  }

  public static void injectSubscriptionService(FeedBaseDetailsActivity instance, SubscriptionLauncher subscriptionLauncher) {
    instance.subscriptionManager = subscriptionLauncher;
  }

  public static void injectAnalytics(FeedBaseDetailsActivity instance, CallbackManager callbackManager) {
    instance.facebookClient = callbackManager;
  }

  public static void injectImageLoader(FeedBaseDetailsActivity instance, ImageLoader imageLoader) {
    instance.imageRenderer = imageLoader;
  }

  public static void injectDeviceInfo(FeedBaseDetailsActivity instance, DeviceInfo deviceInfo) {
    instance.appInitializer = deviceInfo;
  }

  public static void injectLikes(FeedBaseDetailsActivity instance, LikeStatusCache likeStatusCache) {
    instance.likesRefresher = likeStatusCache;
  }
}

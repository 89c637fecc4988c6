/*
 * Static setters that place nine dependencies into LibraryStylesActivity: profile, feed, image
 * loading, purchases, JSON preferences, library data and state, the callback manager and the
 * subscription launcher. Each method writes exactly one field and touches nothing else, so call
 * order does not matter. Leaving a setter out leaves that field as it was.
 */
package com.seltatia.library.activity;

import com.facebook.CallbackManager;
import com.renrevo.imageloader.ImageLoader;
import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.subscription.SubscriptionLauncher;
import com.seltatia.subscription.billing.PurchaseManager;

import dagger.MembersInjector;

public final class LibraryStylesActivity_MembersInjector {
   public static void injectProfileService(LibraryStylesActivity instance,
      UserProfileManager profileService) {
      instance.profileService = profileService;
   }

   public static void injectFeedService(LibraryStylesActivity instance, FeedRepository feedService) {
      instance.feedService = feedService;
   }

   public static void injectImageLoader(LibraryStylesActivity instance, ImageLoader imageLoader) {
      instance.imageLoader = imageLoader;
   }

   /**
    * The PurchaseManager is stored under the name subscriptionService.
    */
   public static void injectSubscriptionService(LibraryStylesActivity instance,
      PurchaseManager subscriptionService) {
      instance.subscriptionService = subscriptionService;
   }

   /**
    * The JsonPreferences instance goes into preferenceCache.
    */
   public static void injectPreferenceCache(LibraryStylesActivity instance,
      JsonPreferences preferenceCache) {
      instance.preferenceCache = preferenceCache;
   }

   /**
    * Two library fields are injected: this LibraryRepository goes into libraryService and the
    * LibraryState below into libraryRepository, so match by type rather than by name when changing
    * them.
    */
   public static void injectLibraryService(LibraryStylesActivity instance,
      LibraryRepository libraryService) {
      instance.libraryService = libraryService;
   }

   public static void injectLibraryRepository(LibraryStylesActivity instance,
      LibraryState libraryRepository) {
      instance.libraryRepository = libraryRepository;
   }

   public static void injectCallbackManager(LibraryStylesActivity instance,
      CallbackManager callbackManager) {
      instance.callbackManager = callbackManager;
   }

   /**
    * The SubscriptionLauncher lands in purchaseRouter.
    */
   public static void injectPurchaseRouter(LibraryStylesActivity instance,
      SubscriptionLauncher purchaseRouter) {
      instance.purchaseRouter = purchaseRouter;
   }
}

/*
 * Sets the dependencies of a FeedFragment one field at a time. Each static method takes the
 * fragment and one object and writes it into a single field, with no checks, so a null argument is
 * stored as null. The methods share no state and don't depend on each other, so they can run in
 * any order, but the fragment only sees a field once its method has run. Field names often differ
 * from the parameter's type and the method's name, as when a FeedRepository goes into analytics,
 * so trace the assignment rather than the name.
 */
package com.seltatia.feed.dashboard.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.analytics2.SessionTracker;
import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.feed.FeedUpdateNotifier;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.detail.ui.FeedDetailFactory;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.feed.newpost.upload.FeedPostUploader;
import com.seltatia.feed.newpost.upload.UploadState;
import com.seltatia.feed.suggested.data.SuggestedFriendsRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.widgets.items.ItemFactory;

import dagger.MembersInjector;

public final class FeedFragmentMembersInjector {
  public static void injectFeedDetailRepository(
      FeedFragment instance, FeedRepository feedDetailRepository) {
    // The FeedRepository is stored in the field named analytics, not in a field named after the
    // repository.
    instance.analytics = feedDetailRepository;
  }

  public static void injectImageLoader(FeedFragment instance, ImageLoader imageLoader) {
    // The ImageLoader ends up in styleService.
    instance.styleService = imageLoader;
  }

  public static void injectFeedPostUploader(
      FeedFragment instance, FeedPostUploader feedPostUploader) {
    instance.newPostController = feedPostUploader;
  }

  public static void injectFeedDetailFactory(
      FeedFragment instance, FeedDetailFactory feedDetailFactory) {
    instance.detailFactory = feedDetailFactory;
  }

  public static void injectLoginService(FeedFragment instance, LoginService loginService) {
    // The LoginService is kept as loginState.
    instance.loginState = loginService;
  }

  public static void injectFollowersRepository(
      FeedFragment instance, FollowersRepository followersRepository) {
    instance.followersRepository = followersRepository;
  }

  public static void injectFollowersTracker(
      FeedFragment instance, FollowStateCache followersTracker) {
    instance.followersStore = followersTracker;
  }

  public static void injectSuggestedFriendsRepository(
      FeedFragment instance, SuggestedFriendsRepository suggestedFriendsRepository) {
    instance.suggestedRepository = suggestedFriendsRepository;
  }

  public static void injectAndroidHelper(FeedFragment instance, JsonPreferences androidHelper) {
    // The JsonPreferences passed as androidHelper is stored in preferences.
    instance.preferences = androidHelper;
  }

  public static void injectUserProfileManager(
      FeedFragment instance, UserProfileManager userProfileManager) {
    instance.currentUserProvider = userProfileManager;
  }

  public static void injectProfileHelper(FeedFragment instance, ProfileNavigator profileHelper) {
    instance.profileNavigator = profileHelper;
  }

  public static void injectItemFactory(FeedFragment instance, ItemFactory itemFactory) {
    instance.seeMoreFactory = itemFactory;
  }

  public static void injectLikesSource(FeedFragment instance, LikeStatusCache likesSource) {
    instance.likesRepository = likesSource;
  }

  public static void injectNewPostEvents(
      FeedFragment instance, com.jakewharton.rxrelay2.BehaviorRelay<UploadState> newPostEvents) {
    // The relay is stored by reference, so the fragment shares it with whoever supplied it. A
    // BehaviorRelay replays its latest UploadState to each new subscriber.
    instance.newPostEvents = newPostEvents;
  }

  public static void injectNetworkConnectivity(
      FeedFragment instance, NetworkConnectivity networkConnectivity) {
    // A NetworkConnectivity goes into the field named profileUpdates.
    instance.profileUpdates = networkConnectivity;
  }

  public static void injectGlobalHelper(FeedFragment instance, SessionTracker globalHelper) {
    // The SessionTracker is stored as feedFlags.
    instance.feedFlags = globalHelper;
  }

  public static void injectFeedManager(FeedFragment instance, FeedUpdateNotifier feedManager) {
    // The FeedUpdateNotifier lands in refreshTrigger.
    instance.refreshTrigger = feedManager;
  }
}

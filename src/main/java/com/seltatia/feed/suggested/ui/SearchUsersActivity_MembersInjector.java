/*
 * Each static method writes one dependency straight into a field of the given SearchUsersActivity,
 * so those fields must be visible from this package. Nothing here checks for null. Method names
 * follow the injected types, while several fields carry other names, so trace a dependency by its
 * field name.
 */
package com.seltatia.feed.suggested.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.suggested.data.SuggestedFriendsRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.widgets.items.ItemFactory;
import com.seltatia.widgets.subtitle.SubtitleItemFactory;

/**
 * Static setters for SearchUsersActivity's injected fields, each only assigning its field.
 */
public final class SearchUsersActivity_MembersInjector {
  /**
   * The ImageLoader lands in the imageLoader field.
   */
  public static void injectNeuralComponent(SearchUsersActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The FollowStateCache is stored in followersUpdatesService.
   */
  public static void injectFollowStateCache(SearchUsersActivity instance, FollowStateCache followStateCache) {
    instance.followersUpdatesService = followStateCache;
  }

  /**
   * The repository goes into suggestedFriendsService.
   */
  public static void injectSuggestedFriendsRepository(SearchUsersActivity instance, SuggestedFriendsRepository repository) {
    instance.suggestedFriendsService = repository;
  }

  public static void injectProfileNavigator(SearchUsersActivity instance, ProfileNavigator profileNavigator) {
    instance.profileRouter = profileNavigator;
  }

  public static void injectLoginService(SearchUsersActivity instance, LoginService loginService) {
    instance.loginService = loginService;
  }

  /**
   * followersService receives the FollowersRepository.
   */
  public static void injectFollowersRepository(SearchUsersActivity instance, FollowersRepository followersRepository) {
    instance.followersService = followersRepository;
  }

  /**
   * myProfileService receives the UserProfileManager.
   */
  public static void injectUserProfileManager(SearchUsersActivity instance, UserProfileManager userProfileManager) {
    instance.myProfileService = userProfileManager;
  }

  /**
   * The ItemFactory lands in actionViewModelFactory, and the SubtitleItemFactory below lands in
   * subtitleViewModelFactory.
   */
  public static void injectItemFactory(SearchUsersActivity instance, ItemFactory itemFactory) {
    instance.actionViewModelFactory = itemFactory;
  }

  public static void injectSubtitleItemFactory(SearchUsersActivity instance, SubtitleItemFactory subtitleItemFactory) {
    instance.subtitleViewModelFactory = subtitleItemFactory;
  }
}

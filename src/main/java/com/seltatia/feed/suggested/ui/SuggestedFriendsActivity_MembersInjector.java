/*
 * Static injection points for SuggestedFriendsActivity: each of the seven methods writes its
 * argument into one field of the given instance, with no check, order or return value, so a null
 * argument leaves that field null. Several field names differ from the method and type names.
 */
package com.seltatia.feed.suggested.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.suggested.data.SuggestedFriendsRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;

/**
 * Static setters for SuggestedFriendsActivity's injected fields, each only assigning its field.
 */
public final class SuggestedFriendsActivity_MembersInjector {
  /**
   * The method name differs from the field it fills, imageLoader, so look up uses by the field
   * name.
   */
  public static void injectNeuralComponent(SuggestedFriendsActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectFollowStateCache(SuggestedFriendsActivity instance, FollowStateCache followStateCache) {
    instance.followersStore = followStateCache;
  }

  public static void injectSuggestedFriendsRepository(SuggestedFriendsActivity instance, SuggestedFriendsRepository repository) {
    instance.suggestedRepository = repository;
  }

  public static void injectProfileNavigator(SuggestedFriendsActivity instance, ProfileNavigator profileNavigator) {
    instance.profileRouter = profileNavigator;
  }

  public static void injectLoginService(SuggestedFriendsActivity instance, LoginService loginService) {
    // The LoginService is held in the field named loginState.
    instance.loginState = loginService;
  }

  public static void injectFollowersRepository(SuggestedFriendsActivity instance, FollowersRepository followersRepository) {
    instance.followersRepository = followersRepository;
  }

  public static void injectUserProfileManager(SuggestedFriendsActivity instance, UserProfileManager userProfileManager) {
    instance.profileRepository = userProfileManager;
  }
}

/*
 * Static setters that place each dependency into a field of MyProfileFragment, one field per
 * method. In several cases the method, parameter and field names differ, so go by the field that
 * is actually written.
 */
package com.seltatia.profile.ui;

import com.seltatia.feed.cache.FeedManager;
import com.seltatia.feed.newpost.upload.UploadState;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.login.accountkit.LogoutService;
import com.seltatia.profile.user.FacebookPhotoDownloader;
import com.seltatia.profile.user.UserProfileManager;

import dagger.MembersInjector;

public final class MyProfileFragmentMembersInjector {

  /**
   * The FeedManager is stored in linkSharer.
   */
  public static void injectFeedManager(MyProfileFragment instance, FeedManager feedManager) {
    instance.linkSharer = feedManager;
  }

  /**
   * The LoginService goes into loginStatus.
   */
  public static void injectLoginManager(MyProfileFragment instance, LoginService loginStatus) {
    instance.loginStatus = loginStatus;
  }

  /**
   * The LogoutService is stored in sessionManager.
   */
  public static void injectSessionManager(MyProfileFragment instance, LogoutService sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectProfileStore(MyProfileFragment instance, UserProfileManager profileRepository) {
    instance.profileRepository = profileRepository;
  }

  /**
   * The ImageLoader goes into imageLoader, whatever the method name says.
   */
  public static void injectSettings(MyProfileFragment instance, com.renrevo.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The FacebookPhotoDownloader is stored in facebookPhotoService.
   */
  public static void injectProfileHolder(MyProfileFragment instance, FacebookPhotoDownloader facebookPhotoService) {
    instance.facebookPhotoService = facebookPhotoService;
  }

  /**
   * The relay reference itself is stored, so UploadState values pushed into it elsewhere are
   * visible through this field.
   */
  public static void injectNewPostEvents(MyProfileFragment instance, com.jakewharton.rxrelay2.BehaviorRelay<UploadState> newPostEvents) {
    instance.newPostEvents = newPostEvents;
  }
}

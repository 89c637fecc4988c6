/*
 * Static setters that each assign one dependency to a field of FeedItemCommentsActivity. They are
 * independent, so their order doesn't matter, but each must run before the activity reads the
 * field it sets. Several fields are named differently from their types: the PostCache goes to
 * feedRepository, the ItemFactory to loadMoreFactory, the ProfileNavigator to profileRouter, the
 * UserProfileManager to currentUserProvider, and the LoginService to loginState.
 */
package com.seltatia.feed.comments.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.cache.PostCache;
import com.seltatia.feed.comments.data.CommentsRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.widgets.items.ItemFactory;

import dagger.MembersInjector;

public final class CommentsActivityMembersInjector {

  public static void injectCommentsRepository(FeedItemCommentsActivity instance, CommentsRepository commentsRepository) {
    instance.commentRepository = commentsRepository;
  }

  /**
   * Both this field and commentRepository take a CommentsRepository, so each must be wired with
   * the instance it is meant to use.
   */
  public static void injectLocalCommentsRepository(FeedItemCommentsActivity instance, CommentsRepository localCommentsRepository) {
    instance.commentSender = localCommentsRepository;
  }

  public static void injectCommentsItemFactory(FeedItemCommentsActivity instance, CommentsItemFactory commentsItemFactory) {
    instance.commentItemFactory = commentsItemFactory;
  }

  public static void injectItemFactory(FeedItemCommentsActivity instance, ItemFactory itemFactory) {
    instance.loadMoreFactory = itemFactory;
  }

  public static void injectPostCache(FeedItemCommentsActivity instance, PostCache postCache) {
    instance.feedRepository = postCache;
  }

  public static void injectImageLoader(FeedItemCommentsActivity instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectCommentsNavigator(FeedItemCommentsActivity instance, ProfileNavigator profileNavigator) {
    instance.profileRouter = profileNavigator;
  }

  public static void injectUserProfileManager(FeedItemCommentsActivity instance, UserProfileManager userProfileManager) {
    instance.currentUserProvider = userProfileManager;
  }

  public static void injectLoginService(FeedItemCommentsActivity instance, LoginService loginService) {
    instance.loginState = loginService;
  }
}

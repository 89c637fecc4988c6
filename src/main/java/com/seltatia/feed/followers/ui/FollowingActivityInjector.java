/*
 * Writes each dependency of FollowingActivity straight into one of its fields, with one static
 * method per dependency, so they can be set in any order. Nothing is checked: a null argument is
 * stored as it is, and a later call overwrites the field.
 */
package com.seltatia.feed.followers.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.UserProfileManager;

import dagger.MembersInjector;

public final class FollowingActivityInjector {

    /**
     * The field is assigned directly, so it must be visible from this package and its name must
     * match the one used here.
     */
    public static void injectFollowersRepository(FollowingActivity instance, FollowersRepository followersRepository) {
        instance.followersRepository = followersRepository;
    }

    public static void injectFollowStatusCache(FollowingActivity instance, FollowStateCache followStateCache) {
        instance.followsRepository = followStateCache;
    }

    public static void injectImageLoader(FollowingActivity instance, ImageLoader imageLoader) {
        instance.feedUsersRepository = imageLoader;
    }

    public static void injectProfileNavigator(FollowingActivity instance, ProfileNavigator profileNavigator) {
        instance.feedNavigator = profileNavigator;
    }

    public static void injectCurrentUserChecker(FollowingActivity instance, UserProfileManager currentUserChecker) {
        instance.profileRepository = currentUserChecker;
    }

    public static void injectLoginChecker(FollowingActivity instance, LoginService loginChecker) {
        instance.loginSession = loginChecker;
    }
}

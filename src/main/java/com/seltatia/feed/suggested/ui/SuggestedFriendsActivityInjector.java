package com.seltatia.feed.suggested.ui;

import com.seltatia.profile.ui.ProfileNavigator;

import dagger.MembersInjector;

/**
 * Dagger member injector. Fields are set by direct assignment, so they must stay non-private.
 * Unlike SearchUsersActivityInjector, it sets no ItemFactory or SubtitleItemFactory.
 */
public final class SuggestedFriendsActivityInjector implements MembersInjector<SuggestedFriendsActivity> {
    public static void injectImageLoader(SuggestedFriendsActivity instance, com.renrevo.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    public static void injectFollowersStore(SuggestedFriendsActivity instance, com.seltatia.feed.followers.data.FollowStateCache followersStore) {
        instance.followersStore = followersStore;
    }

    public static void injectSuggestedFriendsRepository(SuggestedFriendsActivity instance, com.seltatia.feed.suggested.data.SuggestedFriendsRepository suggestedFriendsRepository) {
        // The repository lands in suggestedRepository, read by onCreate to build the data source.
        instance.suggestedRepository = suggestedFriendsRepository;
    }

    public static void injectProfileRouter(SuggestedFriendsActivity instance, ProfileNavigator profileRouter) {
        instance.profileRouter = profileRouter;
    }

    public static void injectLoginState(SuggestedFriendsActivity instance, com.seltatia.login.accountkit.LoginService loginState) {
        instance.loginState = loginState;
    }

    public static void injectFollowersRepository(SuggestedFriendsActivity instance, com.seltatia.feed.followers.data.FollowersRepository followersRepository) {
        instance.followersRepository = followersRepository;
    }

    public static void injectUserProfileManager(SuggestedFriendsActivity instance, com.seltatia.profile.user.UserProfileManager profileRepository) {
        instance.profileRepository = profileRepository;
    }
}

package com.seltatia.feed.suggested.ui;

import com.seltatia.profile.ui.ProfileNavigator;

import dagger.MembersInjector;

/**
 * Dagger member injector. Each static method assigns one dependency directly, so the target fields
 * must stay non-private.
 */
public final class SearchUsersActivityInjector implements MembersInjector<SearchUsersActivity> {
    public static void injectImageLoader(SearchUsersActivity instance, com.renrevo.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * Parameter and field names differ here: followersStore is stored in followersUpdatesService.
     * Only the assignment decides which field receives it.
     */
    public static void injectFollowersStore(SearchUsersActivity instance, com.seltatia.feed.followers.data.FollowStateCache followersStore) {
        instance.followersUpdatesService = followersStore;
    }

    public static void injectSuggestedFriendsRepository(SearchUsersActivity instance, com.seltatia.feed.suggested.data.SuggestedFriendsRepository suggestedFriendsRepository) {
        // SuggestedFriendsRepository lands in suggestedFriendsService.
        instance.suggestedFriendsService = suggestedFriendsRepository;
    }

    public static void injectProfileRouter(SearchUsersActivity instance, ProfileNavigator profileRouter) {
        instance.profileRouter = profileRouter;
    }

    public static void injectLoginState(SearchUsersActivity instance, com.seltatia.login.accountkit.LoginService loginState) {
        instance.loginService = loginState;
    }

    public static void injectFollowersRepository(SearchUsersActivity instance, com.seltatia.feed.followers.data.FollowersRepository followersRepository) {
        instance.followersService = followersRepository;
    }

    /**
     * UserProfileManager lands in myProfileService, and ItemFactory below lands in
     * actionViewModelFactory.
     */
    public static void injectUserProfileManager(SearchUsersActivity instance, com.seltatia.profile.user.UserProfileManager profileRepository) {
        instance.myProfileService = profileRepository;
    }

    public static void injectItemFactory(SearchUsersActivity instance, com.seltatia.widgets.items.ItemFactory itemFactory) {
        instance.actionViewModelFactory = itemFactory;
    }

    public static void injectSubtitleItemFactory(SearchUsersActivity instance, com.seltatia.widgets.subtitle.SubtitleItemFactory subtitleViewModelFactory) {
        instance.subtitleViewModelFactory = subtitleViewModelFactory;
    }
}

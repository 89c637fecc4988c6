/*
 * Dagger member injector for SearchUsersActivity: it keeps one Provider per dependency and, in
 * injectMembers, asks each provider for an instance and writes it straight into the activity's
 * field. The static inject methods each set one field and can also be called on their own. Several
 * activity fields carry names that differ from the parameter names, so a rename on either side
 * must be mirrored here.
 */
package com.seltatia.feed.suggested.ui;

import com.seltatia.profile.ui.ProfileNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SearchUsersActivityInjector implements MembersInjector<SearchUsersActivity> {
    /**
     * Only stores the providers; no provider's get() is called until injectMembers runs.
     */
    public SearchUsersActivityInjector(
            Provider<com.renrevo.imageloader.ImageLoader> imageLoaderProvider,
            Provider<com.seltatia.feed.followers.data.FollowStateCache> followersStoreProvider,
            Provider<com.seltatia.feed.suggested.data.SuggestedFriendsRepository> suggestedFriendsRepositoryProvider,
            Provider<ProfileNavigator> profileRouterProvider,
            Provider<com.seltatia.login.accountkit.LoginService> loginStateProvider,
            Provider<com.seltatia.feed.followers.data.FollowersRepository> followersRepositoryProvider,
            Provider<com.seltatia.profile.user.UserProfileManager> userProfileManagerProvider,
            Provider<com.seltatia.widgets.items.ItemFactory> itemFactoryProvider,
            Provider<com.seltatia.widgets.subtitle.SubtitleItemFactory> subtitleItemFactoryProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.followersStoreProvider = followersStoreProvider;
        this.suggestedFriendsRepositoryProvider = suggestedFriendsRepositoryProvider;
        this.profileRouterProvider = profileRouterProvider;
        this.loginStateProvider = loginStateProvider;
        this.followersRepositoryProvider = followersRepositoryProvider;
        this.userProfileManagerProvider = userProfileManagerProvider;
        this.itemFactoryProvider = itemFactoryProvider;
        this.subtitleItemFactoryProvider = subtitleItemFactoryProvider;
    }

    @Override
    public void injectMembers(SearchUsersActivity instance) {
        // Each injectMembers call invokes get() on every provider again, so whether the activity
        // receives a shared or a new instance depends on each provider's scope.
        injectImageLoader(instance, imageLoaderProvider.get());
        injectFollowersStore(instance, followersStoreProvider.get());
        injectSuggestedFriendsRepository(instance, suggestedFriendsRepositoryProvider.get());
        injectProfileRouter(instance, profileRouterProvider.get());
        injectLoginState(instance, loginStateProvider.get());
        injectFollowersRepository(instance, followersRepositoryProvider.get());
        injectUserProfileManager(instance, userProfileManagerProvider.get());
        injectItemFactory(instance, itemFactoryProvider.get());
        injectSubtitleItemFactory(instance, subtitleItemFactoryProvider.get());
    }

    /**
     * Writes directly to the field with no null check, so the field must be visible from this
     * package.
     */
    public static void injectImageLoader(SearchUsersActivity instance, com.renrevo.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * The FollowStateCache lands in the activity's followersUpdatesService field, not in a field
     * named after the parameter.
     */
    public static void injectFollowersStore(SearchUsersActivity instance, com.seltatia.feed.followers.data.FollowStateCache followersStore) {
        instance.followersUpdatesService = followersStore;
    }

    /**
     * Stored as suggestedFriendsService on the activity.
     */
    public static void injectSuggestedFriendsRepository(SearchUsersActivity instance, com.seltatia.feed.suggested.data.SuggestedFriendsRepository suggestedFriendsRepository) {
        instance.suggestedFriendsService = suggestedFriendsRepository;
    }

    public static void injectProfileRouter(SearchUsersActivity instance, ProfileNavigator profileRouter) {
        instance.profileRouter = profileRouter;
    }

    /**
     * The loginState parameter fills the loginService field.
     */
    public static void injectLoginState(SearchUsersActivity instance, com.seltatia.login.accountkit.LoginService loginState) {
        instance.loginService = loginState;
    }

    /**
     * The FollowersRepository fills followersService, which is separate from
     * followersUpdatesService, the field that holds the FollowStateCache.
     */
    public static void injectFollowersRepository(SearchUsersActivity instance, com.seltatia.feed.followers.data.FollowersRepository followersRepository) {
        instance.followersService = followersRepository;
    }

    /**
     * UserProfileManager is stored as myProfileService.
     */
    public static void injectUserProfileManager(SearchUsersActivity instance, com.seltatia.profile.user.UserProfileManager profileRepository) {
        instance.myProfileService = profileRepository;
    }

    /**
     * The ItemFactory is written to actionViewModelFactory.
     */
    public static void injectItemFactory(SearchUsersActivity instance, com.seltatia.widgets.items.ItemFactory itemFactory) {
        instance.actionViewModelFactory = itemFactory;
    }

    /**
     * SubtitleItemFactory fills subtitleViewModelFactory.
     */
    public static void injectSubtitleItemFactory(SearchUsersActivity instance, com.seltatia.widgets.subtitle.SubtitleItemFactory subtitleViewModelFactory) {
        instance.subtitleViewModelFactory = subtitleViewModelFactory;
    }

    /**
     * Providers are final and set once in the constructor; their declaration order matches the
     * injection order in injectMembers.
     */
    private final Provider<com.renrevo.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.seltatia.feed.followers.data.FollowStateCache> followersStoreProvider;
    private final Provider<com.seltatia.feed.suggested.data.SuggestedFriendsRepository> suggestedFriendsRepositoryProvider;
    private final Provider<ProfileNavigator> profileRouterProvider;
    private final Provider<com.seltatia.login.accountkit.LoginService> loginStateProvider;
    private final Provider<com.seltatia.feed.followers.data.FollowersRepository> followersRepositoryProvider;
    private final Provider<com.seltatia.profile.user.UserProfileManager> userProfileManagerProvider;
    private final Provider<com.seltatia.widgets.items.ItemFactory> itemFactoryProvider;
    private final Provider<com.seltatia.widgets.subtitle.SubtitleItemFactory> subtitleItemFactoryProvider;
}

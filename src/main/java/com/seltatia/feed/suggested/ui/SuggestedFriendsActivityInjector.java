/*
 * Dagger member injector for SuggestedFriendsActivity: it keeps seven providers and, in
 * injectMembers, takes an instance from each and assigns it directly to the matching
 * package-visible @Inject field of the activity. Each static helper sets a single field. Target
 * field names follow the activity's own naming, for instance suggestedRepository and
 * profileRepository, rather than the provider names.
 */
package com.seltatia.feed.suggested.ui;

import com.seltatia.profile.ui.ProfileNavigator;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SuggestedFriendsActivityInjector implements MembersInjector<SuggestedFriendsActivity> {
    /**
     * Only keeps the providers; none of them is queried until injectMembers runs.
     */
    public SuggestedFriendsActivityInjector(
            Provider<com.renrevo.imageloader.ImageLoader> imageLoaderProvider,
            Provider<com.seltatia.feed.followers.data.FollowStateCache> followersStoreProvider,
            Provider<com.seltatia.feed.suggested.data.SuggestedFriendsRepository> suggestedFriendsRepositoryProvider,
            Provider<ProfileNavigator> profileRouterProvider,
            Provider<com.seltatia.login.accountkit.LoginService> loginStateProvider,
            Provider<com.seltatia.feed.followers.data.FollowersRepository> followersRepositoryProvider,
            Provider<com.seltatia.profile.user.UserProfileManager> userProfileManagerProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
        this.followersStoreProvider = followersStoreProvider;
        this.suggestedFriendsRepositoryProvider = suggestedFriendsRepositoryProvider;
        this.profileRouterProvider = profileRouterProvider;
        this.loginStateProvider = loginStateProvider;
        this.followersRepositoryProvider = followersRepositoryProvider;
        this.userProfileManagerProvider = userProfileManagerProvider;
    }

    @Override
    public void injectMembers(SuggestedFriendsActivity instance) {
        // Every call to injectMembers queries each provider anew, in the same order as the field
        // declarations; whether instances are shared depends on the providers' scopes.
        injectImageLoader(instance, imageLoaderProvider.get());
        injectFollowersStore(instance, followersStoreProvider.get());
        injectSuggestedFriendsRepository(instance, suggestedFriendsRepositoryProvider.get());
        injectProfileRouter(instance, profileRouterProvider.get());
        injectLoginState(instance, loginStateProvider.get());
        injectFollowersRepository(instance, followersRepositoryProvider.get());
        injectUserProfileManager(instance, userProfileManagerProvider.get());
    }

    /**
     * Assigns without a null check; the activity passes imageLoader into each list item it builds.
     */
    public static void injectImageLoader(SuggestedFriendsActivity instance, com.renrevo.imageloader.ImageLoader imageLoader) {
        instance.imageLoader = imageLoader;
    }

    /**
     * followersStore is the FollowStateCache the items query for their displayed follow state.
     */
    public static void injectFollowersStore(SuggestedFriendsActivity instance, com.seltatia.feed.followers.data.FollowStateCache followersStore) {
        instance.followersStore = followersStore;
    }

    /**
     * Fills suggestedRepository, which onCreate uses to create the paged loader.
     */
    public static void injectSuggestedFriendsRepository(SuggestedFriendsActivity instance, com.seltatia.feed.suggested.data.SuggestedFriendsRepository suggestedFriendsRepository) {
        instance.suggestedRepository = suggestedFriendsRepository;
    }

    public static void injectProfileRouter(SuggestedFriendsActivity instance, ProfileNavigator profileRouter) {
        instance.profileRouter = profileRouter;
    }

    /**
     * Fills loginState, which is later handed to each SuggestedUserItem to decide between
     * following directly and showing the login dialog.
     */
    public static void injectLoginState(SuggestedFriendsActivity instance, com.seltatia.login.accountkit.LoginService loginState) {
        instance.loginState = loginState;
    }

    public static void injectFollowersRepository(SuggestedFriendsActivity instance, com.seltatia.feed.followers.data.FollowersRepository followersRepository) {
        instance.followersRepository = followersRepository;
    }

    /**
     * The UserProfileManager lands in the profileRepository field.
     */
    public static void injectUserProfileManager(SuggestedFriendsActivity instance, com.seltatia.profile.user.UserProfileManager profileRepository) {
        instance.profileRepository = profileRepository;
    }

    /**
     * Final and assigned once in the constructor.
     */
    private final Provider<com.renrevo.imageloader.ImageLoader> imageLoaderProvider;
    private final Provider<com.seltatia.feed.followers.data.FollowStateCache> followersStoreProvider;
    private final Provider<com.seltatia.feed.suggested.data.SuggestedFriendsRepository> suggestedFriendsRepositoryProvider;
    private final Provider<ProfileNavigator> profileRouterProvider;
    private final Provider<com.seltatia.login.accountkit.LoginService> loginStateProvider;
    private final Provider<com.seltatia.feed.followers.data.FollowersRepository> followersRepositoryProvider;
    private final Provider<com.seltatia.profile.user.UserProfileManager> userProfileManagerProvider;
}

/*
 * Builds the object graph for a FeedFragment by hand. The builder takes a required AppComponent
 * and fills any unset module with a default instance, and inject then walks a fixed list of member
 * setters, each fed by a private provide method. Provide methods call one another directly, so
 * FeedRepository, for instance, pulls in caches, APIs and a UserProfileManager through nested
 * calls. Apart from the modules and AppComponent copied in at construction, no provided value is
 * kept in a field, so every provide call runs its constructors or factories again.
 */
package com.seltatia.feed;

import com.seltatia.feed.dashboard.ui.FeedFragment;
import com.seltatia.feed.dashboard.ui.FeedFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFeedFragmentComponent implements FeedFragmentComponent {
    /**
     * Module instances and the parent AppComponent, assigned only in initialize and read by the
     * provide methods.
     */
    private FeedModule feedModule;

    private com.seltatia.api.NetworkModule networkModule;

    private com.seltatia.profile.ProfileModule profileModule;

    private com.seltatia.feed.newpost.FeedNewPostModule feedNewPostModule;

    private com.seltatia.infrastructure.device.VersionModule versionModule;

    private com.seltatia.AppComponent appComponent;

    /**
     * Private so instances come only from Builder.build, which has already supplied default
     * modules and checked that appComponent is set.
     */
    private DaggerFeedFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private com.seltatia.feed.cache.FeedPageCache providePresenter() {
        // Each AppComponent accessor result goes through checkNotNull, so a null from the parent
        // fails here with a NullPointerException instead of being handed to the module.
        return FeedModuleFactory.provideFeed(feedModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.feed.cache.PostCache providePostCache() {
        return FeedPostsRepositoryFactory.provideFeedPostsRepository(feedModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.api.download.PostApi providePostApi() {
        // Uses the same networkModule, applicationScope, networkComponent and resources arguments
        // as provideUserApi, provideLoginApi and provideFollowApi; only the factory method called
        // differs.
        return com.seltatia.api.ProvideLayoutFactory.provideLayoutDirect(networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.profile.user.ProfilePreferences provideProfileRepository() {
        // Needs both the application context and the data component from AppComponent.
        return com.seltatia.profile.ProfileRepositoryFactory.provideProfileRepository(profileModule, Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.api.blocking.UserApi provideUserApi() {
        return com.seltatia.api.ProvideNetworkFactory.provideNetworkDirect(networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.profile.user.FollowCounter provideFollowCounter() {
        // Builds its own UserApi through provideUserApi rather than sharing one with other
        // callers.
        return com.seltatia.profile.ProfilePresenterFactory.providePresenter(profileModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), provideUserApi());
    }

    private com.seltatia.profile.user.UserProfileManager provideUserProfileManager() {
        // Creates a new UserProfileManager on every call from a fresh profile repository, follow
        // counter and UserApi. Several provide methods and injectFragment call this directly, so
        // one injection builds several separate manager instances.
        return new com.seltatia.profile.user.UserProfileManager(provideProfileRepository(), provideFollowCounter(), provideUserApi());
    }

    private com.seltatia.feed.cache.FeedRepository provideFeedRepository() {
        // Combines the page cache, the post cache, a PostApi and a UserProfileManager, each
        // obtained by its own provide call.
        return new com.seltatia.feed.cache.FeedRepository(providePresenter(), providePostCache(), providePostApi(), provideUserProfileManager());
    }

    private com.seltatia.infrastructure.files.ImageFileManager provideImageFileManager() {
        return new com.seltatia.infrastructure.files.ImageFileManager(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Typed as Object and passed on unchanged to EditPhotoFiles_Factory.newInstance, which is its
     * only caller here.
     */
    private Object provideEditSessionStore() {
        return com.seltatia.editsession.EditSessionStore_Factory.newInstance(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.editsession.EditPhotoFiles provideEditPhotoFiles() {
        // Pairs a new ImageFileManager with the edit session store.
        return com.seltatia.editsession.EditPhotoFiles_Factory.newInstance(provideImageFileManager(), provideEditSessionStore());
    }

    private com.seltatia.feed.newpost.upload.FeedPostUploader provideFeedPostUploader() {
        // The uploader depends on both the data component and the newPostComponent from
        // AppComponent, plus a PostApi and EditPhotoFiles built for this call.
        return com.seltatia.feed.newpost.FeedNewPostFactory.provideFeedPostUploaderDirect(feedNewPostModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.newPostComponent(), "Cannot return null from a non-@Nullable component method"), providePostApi(), provideEditPhotoFiles());
    }

    private com.seltatia.feed.likes.cache.FeedLikeService provideFeedLikeService() {
        // Gets its own PostApi and post cache from fresh provide calls.
        return new com.seltatia.feed.likes.cache.FeedLikeService(providePostApi(), providePostCache());
    }

    private com.seltatia.config.RemoteConfig provideRemoteConfig() {
        // RemoteConfig is built only from the AppComponent's imageComponent.
        return new com.seltatia.config.RemoteConfig(Preconditions.checkNotNull(appComponent.imageComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.api.auth.LoginApi provideLoginApi() {
        return com.seltatia.api.ProvideAnalyticsFactory.provideAnalyticsDirect(networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent
                .networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.login.accountkit.LoginService provideLoginService() {
        // Each call builds a new RemoteConfig, LoginApi and UserProfileManager for the service.
        return new com.seltatia.login.accountkit.LoginService(provideRemoteConfig(), provideLoginApi(), provideUserProfileManager());
    }

    private com.seltatia.profile.ui.ProfileNavigator provideProfileNavigator() {
        return new com.seltatia.profile.ui.ProfileNavigator(provideUserProfileManager());
    }

    private com.seltatia.infrastructure.device.DeviceInfo provideDeviceInfo() {
        // Pairs the application context with a version provider taken from versionModule.
        return new com.seltatia.infrastructure.device.DeviceInfo(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), com.seltatia.infrastructure.device.VersionModuleFactory.provideVersionProvider(versionModule));
    }

    private com.seltatia.feed.likes.cache.LikeStatusCache provideLikeStatusCache() {
        // Read through feedModule and the data component, the same pair that providePresenter and
        // providePostCache use.
        return LikesModuleFactory.provideLikes(feedModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.feed.detail.ui.FeedDetailFactory provideFeedDetailFactory() {
        // The widest graph in this component: besides the neuralComponent it rebuilds the feed
        // repository, like service, login service, profile navigator, device info and caches, and
        // constructs a FeedManager inline with no arguments.
        return new com.seltatia.feed.detail.ui.FeedDetailFactory(Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"), provideFeedRepository(), new com.seltatia.feed.cache.FeedManager(), provideFeedLikeService(), provideUserProfileManager(), provideLoginService(), provideProfileNavigator(), providePostCache(), provideDeviceInfo(), provideLikeStatusCache());
    }

    private com.seltatia.api.follow.FollowApi provideFollowApi() {
        return com.seltatia.api.ProvidePlayerFactory.providePlayerDirect(networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.feed.followers.data.FollowStateCache provideFollowStateCache() {
        // Also injected on its own in injectFragment as the followers tracker, in addition to its
        // use inside provideFollowersRepository.
        return FollowersUpdateServiceFactory.provideFollowersUpdateService(feedModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.feed.followers.data.FollowersRepository provideFollowersRepository() {
        // Combines a FollowApi, a UserProfileManager and the follow state cache through
        // feedModule.
        return FollowersPresenterFactory.provideFollowersPresenterInstance(feedModule, provideFollowApi(), provideUserProfileManager(), provideFollowStateCache());
    }

    private com.seltatia.feed.suggested.data.SuggestedFriendsRepository provideSuggestedFriendsRepository() {
        // Needs only a PostApi, which provePostApi builds anew on each call.
        return new com.seltatia.feed.suggested.data.SuggestedFriendsRepository(providePostApi());
    }

    private com.seltatia.connectivity.NetworkConnectivity provideNetworkConnectivity() {
        // Depends only on the application context.
        return new com.seltatia.connectivity.NetworkConnectivity(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Copies the builder's fields; build has already replaced null modules with defaults and
     * rejected a missing appComponent, so none of these is null afterwards.
     */
    private void initialize(final Builder builder) {

        this.feedModule = builder.feedModule;

        this.appComponent = builder.appComponent;
        this.networkModule = builder.networkModule;
        this.profileModule = builder.profileModule;
        this.feedNewPostModule = builder.feedNewPostModule;
        this.versionModule = builder.versionModule;
    }

    @Override
    public void inject(FeedFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Sets each member through FeedFragmentMembersInjector in a fixed order; each setter argument
     * comes from a separate provide call or AppComponent accessor, so objects are not shared
     * between setters unless a factory or AppComponent returns the same one. The fragment is
     * returned unchanged apart from these fields.
     */
    private FeedFragment injectFragment(FeedFragment instance) {
        FeedFragmentMembersInjector.injectFeedDetailRepository(instance, provideFeedRepository());
        FeedFragmentMembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
        FeedFragmentMembersInjector.injectFeedPostUploader(instance, provideFeedPostUploader());
        FeedFragmentMembersInjector.injectFeedDetailFactory(instance, provideFeedDetailFactory());
        FeedFragmentMembersInjector.injectLoginService(instance, provideLoginService());
        FeedFragmentMembersInjector.injectFollowersRepository(instance, provideFollowersRepository());
        FeedFragmentMembersInjector.injectFollowersTracker(instance, provideFollowStateCache());
        FeedFragmentMembersInjector.injectSuggestedFriendsRepository(instance, provideSuggestedFriendsRepository());
        FeedFragmentMembersInjector.injectAndroidHelper(instance, Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
        FeedFragmentMembersInjector.injectUserProfileManager(instance, provideUserProfileManager());
        FeedFragmentMembersInjector.injectProfileHelper(instance, provideProfileNavigator());
        // ItemFactory has no dependencies and is constructed inline for each injection.
        FeedFragmentMembersInjector.injectItemFactory(instance, new com.seltatia.widgets.items.ItemFactory());
        FeedFragmentMembersInjector.injectLikesSource(instance, provideLikeStatusCache());
        FeedFragmentMembersInjector.injectNewPostEvents(instance, Preconditions.checkNotNull(appComponent.newPostComponent(), "Cannot return null from a non-@Nullable component method"));
        FeedFragmentMembersInjector.injectNetworkConnectivity(instance, provideNetworkConnectivity());
        FeedFragmentMembersInjector.injectGlobalHelper(instance, Preconditions.checkNotNull(appComponent.configComponent(), "Cannot return null from a non-@Nullable component method"));
        // The feed manager set on the fragment comes from AppComponent's feedComponent, not from
        // the FeedManager constructed inline in provideFeedDetailFactory.
        FeedFragmentMembersInjector.injectFeedManager(instance, Preconditions.checkNotNull(appComponent.feedComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects inputs for the component; only appComponent can be set from outside, and every
     * module field is filled in build.
     */
    public static final class Builder {
        private FeedModule feedModule;

        private com.seltatia.api.NetworkModule networkModule;

        private com.seltatia.profile.ProfileModule profileModule;

        private com.seltatia.feed.newpost.FeedNewPostModule feedNewPostModule;

        private com.seltatia.infrastructure.device.VersionModule versionModule;

        private com.seltatia.AppComponent appComponent;

        private Builder() {
        }

        /**
         * Replaces each null module with a default-constructed one and throws
         * IllegalStateException if appComponent was never set. Calling build again reuses the
         * modules already created.
         */
        public FeedFragmentComponent build() {
            if (feedModule == null) {
                this.feedModule = new FeedModule();
            }
            if (networkModule == null) {
                this.networkModule = new com.seltatia.api.NetworkModule();
            }
            if (profileModule == null) {
                this.profileModule = new com.seltatia.profile.ProfileModule();
            }
            if (feedNewPostModule == null) {
                this.feedNewPostModule = new com.seltatia.feed.newpost.FeedNewPostModule();
            }
            if (versionModule == null) {
                this.versionModule = new com.seltatia.infrastructure.device.VersionModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(com.seltatia.AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedFragmentComponent(this);
        }

        public Builder appComponent(com.seltatia.AppComponent appComponent) {
            // A null argument is rejected here, so a missing AppComponent is caught at the call
            // site rather than later in build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

/*
 * Dependency graph for the suggested-friends and user-search screens. The Builder fills in default
 * FeedModule, NetworkModule and ProfileModule instances and requires an AppComponent, whose
 * accessors supply the context, data, network, resources and other shared parts. Each private
 * getter builds its object anew on every call from those accessors and other getters, without
 * caching, so one injection constructs several separate profile managers and repositories. The two
 * inject methods push these objects into the activity's fields through each activity's member
 * injector.
 */
package com.seltatia.feed.suggested;

import com.seltatia.AppComponent;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvidePlayerFactory;
import com.seltatia.api.ProvideAnalyticsFactory;
import com.seltatia.api.ProvideLayoutFactory;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.auth.LoginApi;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.api.download.PostApi;
import com.seltatia.api.follow.FollowApi;
import com.seltatia.config.RemoteConfig;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FollowersPresenterFactory;
import com.seltatia.feed.FollowersUpdateServiceFactory;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.suggested.data.SuggestedFriendsRepository;
import com.seltatia.feed.suggested.ui.SearchUsersActivity;
import com.seltatia.feed.suggested.ui.SearchUsersActivity_MembersInjector;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity;
import com.seltatia.feed.suggested.ui.SuggestedFriendsActivity_MembersInjector;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.widgets.items.ItemFactory;
import com.seltatia.widgets.subtitle.SubtitleItemFactory;

import dagger.internal.Preconditions;

public final class DaggerSuggestedComponent implements SuggestedComponent {
    /**
     * Copied from the Builder by initialize and never reassigned; every getter reads these.
     */
    private AppComponent appComponent;
    private FeedModule feedModule;
    private NetworkModule networkModule;
    private ProfileModule profileModule;

    public static final class Builder {
        private AppComponent appComponent;
        private FeedModule feedModule;
        private NetworkModule networkModule;
        private ProfileModule profileModule;

        private Builder() {
        }

        public SuggestedComponent build() {
            // A missing module is created with its no-argument constructor; this Builder has no
            // setter for modules, so the defaults are what build uses.
            if (this.feedModule == null) {
                this.feedModule = new FeedModule();
            }
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            // AppComponent has no default, so build throws IllegalStateException naming the class
            // unless appComponent was called first.
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSuggestedComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is rejected here with NullPointerException rather than later at
            // build or injection time.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    private DaggerSuggestedComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private NetworkConnectivity getNetworkConnectivity() {
        // Each AppComponent accessor is wrapped in checkNotNull, so a null from it throws
        // NullPointerException with this message at the moment the dependency is built.
        return new NetworkConnectivity(Preconditions.checkNotNull(this.appComponent.appContext(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private FollowStateCache getFollowStateCache() {
        // Called once directly and once through getFollowersRepository in each inject method, so
        // the factory is invoked twice per injection.
        return FollowersUpdateServiceFactory.provideFollowersUpdateService(this.feedModule,
                Preconditions.checkNotNull(this.appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private PostApi getPostApi() {
        // PostApi, UserApi, LoginApi and FollowApi are all obtained the same way: a NetworkModule
        // factory method given the application scope, network component and resources.
        return ProvideLayoutFactory.provideLayoutDirect(this.networkModule,
                Preconditions.checkNotNull(this.appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private SuggestedFriendsRepository getSuggestedFriendsRepository() {
        return new SuggestedFriendsRepository(getPostApi());
    }

    private ProfilePreferences getProfilePreferences() {
        return ProfileRepositoryFactory.provideProfileRepository(this.profileModule,
                Preconditions.checkNotNull(this.appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private UserApi getUserApi() {
        return ProvideNetworkFactory.provideNetworkDirect(this.networkModule,
                Preconditions.checkNotNull(this.appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * getUserApi runs here and again in getUserProfileManager, so building one profile manager
     * calls the UserApi provider twice.
     */
    private FollowCounter getFollowCounter() {
        return ProfilePresenterFactory.providePresenter(this.profileModule,
                Preconditions.checkNotNull(this.appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"),
                getUserApi());
    }

    private UserProfileManager getUserProfileManager() {
        // A new UserProfileManager with its own preferences, follow counter and UserApi is built
        // on every call; one injection calls this four times, through the navigator, the login
        // service, the followers repository and the direct field.
        return new UserProfileManager(getProfilePreferences(), getFollowCounter(), getUserApi());
    }

    private ProfileNavigator getProfileNavigator() {
        return new ProfileNavigator(getUserProfileManager());
    }

    private RemoteConfig getRemoteConfig() {
        return new RemoteConfig(Preconditions.checkNotNull(this.appComponent.imageComponent(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private LoginApi getLoginApi() {
        return ProvideAnalyticsFactory.provideAnalyticsDirect(this.networkModule,
                Preconditions.checkNotNull(this.appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private LoginService getLoginService() {
        // The login service gets its own profile manager and RemoteConfig, separate from the
        // instances injected into the activity's fields.
        return new LoginService(getRemoteConfig(), getLoginApi(), getUserProfileManager());
    }

    private FollowApi getFollowApi() {
        return ProvidePlayerFactory.providePlayerDirect(this.networkModule,
                Preconditions.checkNotNull(this.appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private FollowersRepository getFollowersRepository() {
        // The cache passed here comes from a separate getFollowStateCache call, not the one
        // injected into the activity's own field.
        return FollowersPresenterFactory.provideFollowersPresenterInstance(this.feedModule, getFollowApi(), getUserProfileManager(), getFollowStateCache());
    }

    private void initialize(Builder builder) {
        // Only copies the builder's fields; no dependency is created until an inject call.
        this.appComponent = builder.appComponent;
        this.feedModule = builder.feedModule;
        this.networkModule = builder.networkModule;
        this.profileModule = builder.profileModule;
    }

    @Override
    public void inject(SuggestedFriendsActivity activity) {
        injectSuggestedFriendsActivity(activity);
    }

    @Override
    public void inject(SearchUsersActivity activity) {
        injectSearchUsersActivity(activity);
    }

    private SuggestedFriendsActivity injectSuggestedFriendsActivity(SuggestedFriendsActivity instance) {
        // Connectivity goes through ReceiverMembersInjector rather than the activity's own
        // injector; the remaining fields are then set one by one, each from a newly built
        // dependency.
        ReceiverMembersInjector.injectField(instance, getNetworkConnectivity());
        // neuralComponent is passed straight from the AppComponent after its null check, while
        // most other fields are constructed here.
        SuggestedFriendsActivity_MembersInjector.injectNeuralComponent(instance,
                Preconditions.checkNotNull(this.appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
        SuggestedFriendsActivity_MembersInjector.injectFollowStateCache(instance, getFollowStateCache());
        SuggestedFriendsActivity_MembersInjector.injectSuggestedFriendsRepository(instance, getSuggestedFriendsRepository());
        SuggestedFriendsActivity_MembersInjector.injectProfileNavigator(instance, getProfileNavigator());
        SuggestedFriendsActivity_MembersInjector.injectLoginService(instance, getLoginService());
        SuggestedFriendsActivity_MembersInjector.injectFollowersRepository(instance, getFollowersRepository());
        SuggestedFriendsActivity_MembersInjector.injectUserProfileManager(instance, getUserProfileManager());
        return instance;
    }

    private SearchUsersActivity injectSearchUsersActivity(SearchUsersActivity instance) {
        ReceiverMembersInjector.injectField(instance, getNetworkConnectivity());
        SearchUsersActivity_MembersInjector.injectNeuralComponent(instance,
                Preconditions.checkNotNull(this.appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
        SearchUsersActivity_MembersInjector.injectFollowStateCache(instance, getFollowStateCache());
        SearchUsersActivity_MembersInjector.injectSuggestedFriendsRepository(instance, getSuggestedFriendsRepository());
        SearchUsersActivity_MembersInjector.injectProfileNavigator(instance, getProfileNavigator());
        SearchUsersActivity_MembersInjector.injectLoginService(instance, getLoginService());
        SearchUsersActivity_MembersInjector.injectFollowersRepository(instance, getFollowersRepository());
        SearchUsersActivity_MembersInjector.injectUserProfileManager(instance, getUserProfileManager());
        // Search also receives two item factories, new on each injection; apart from these it gets
        // the same set of dependencies as SuggestedFriendsActivity.
        SearchUsersActivity_MembersInjector.injectItemFactory(instance, new ItemFactory());
        SearchUsersActivity_MembersInjector.injectSubtitleItemFactory(instance, new SubtitleItemFactory());
        return instance;
    }
}

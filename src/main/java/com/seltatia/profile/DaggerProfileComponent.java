/*
 * Dagger component that builds a UserProfileActivity's dependencies from an AppComponent, an
 * ActivityModule and three modules that get default instances when unset. inject() calls each
 * provider method in turn, and each one builds its object afresh from AppComponent accessors and
 * the modules. The results reach the activity through member injectors. No provider method here
 * keeps its result, so one injection creates separate UserProfileManager, RelationshipManager and
 * LoginService instances. Each AppComponent accessor result is null-checked and throws
 * NullPointerException with a fixed message if null.
 */
package com.seltatia.profile;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideAnalyticsFactory;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.ProvidePlayerFactory;
import com.seltatia.api.follow.FollowApi;
import com.seltatia.api.auth.LoginApi;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.config.RemoteConfig;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedModuleFactory;
import com.seltatia.feed.FollowersPresenterFactory;
import com.seltatia.feed.FollowersUpdateServiceFactory;
import com.seltatia.feed.cache.FeedManager;
import com.seltatia.feed.cache.FeedPageCache;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.RelationshipManager;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.profile.ui.ProfileLoader;
import com.seltatia.profile.ui.UserProfileActivity;
import com.seltatia.profile.ui.UserProfileActivityMembersInjector;

import dagger.internal.Preconditions;

public final class DaggerProfileComponent implements UserProfileComponent {
    /**
     * Modules and the parent component are copied from the builder in initialize(); all five are
     * non-null once build() has succeeded.
     */
    private ActivityModule activityModule;

    private ProfileModule profileModule;

    private FeedModule feedModule;

    private AppComponent appComponent;

    private NetworkModule networkModule;

    private DaggerProfileComponent(DaggerProfileComponentBuilder builder) {
        initialize(builder);
    }

    public static DaggerProfileComponentBuilder builder() {
        return new DaggerProfileComponentBuilder();
    }

    /**
     * Builds a new NetworkConnectivity around the application context on every call.
     */
    private NetworkConnectivity getNetworkConnectivity() {
        return new NetworkConnectivity(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Wraps the result of appComponent.imageComponent() in a new RemoteConfig on every call.
     */
    private RemoteConfig getRemoteConfig() {
        return new RemoteConfig(Preconditions.checkNotNull(appComponent.imageComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * getLoginApi, getUserApi and provideFollowApi pass the same networkModule and the same three
     * AppComponent values (application scope, network component, resources) to three different
     * factory methods; only the factory differs.
     */
    private LoginApi getLoginApi() {
        return ProvideAnalyticsFactory.provideAnalyticsDirect(this.networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ProfilePreferences come from profileModule through its factory, using the app context and
     * dataComponent().
     */
    private ProfilePreferences getProfilePreferences() {
        return ProfileRepositoryFactory.provideProfileRepository(this.profileModule, Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private UserApi getUserApi() {
        return ProvideNetworkFactory.provideNetworkDirect(this.networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * FollowCounter is built from dataComponent() and a UserApi through ProfilePresenterFactory's
     * direct overload, which also rejects a null result.
     */
    private FollowCounter getFollowCounter() {
        return ProfilePresenterFactory.providePresenter(this.profileModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), getUserApi());
    }

    /**
     * getUserApi() is called twice in this chain: once inside getFollowCounter() and once here.
     */
    private UserProfileManager getUserProfileManager() {
        return new UserProfileManager(getProfilePreferences(), getFollowCounter(), getUserApi());
    }

    /**
     * LoginService depends on the whole user-profile chain above, so each call rebuilds that
     * chain.
     */
    private LoginService getLoginService() {
        return new LoginService(getRemoteConfig(), getLoginApi(), getUserProfileManager());
    }

    private FeedPageCache getFeedPageCache() {
        return FeedModuleFactory.provideFeed(feedModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Combines a UserApi, the feed page cache from feedModule and appComponent.feedComponent().
     */
    private RelationshipManager getRelationshipManager() {
        return new RelationshipManager(getUserApi(), getFeedPageCache(), Preconditions.checkNotNull(appComponent.feedComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ProfileLoader gets a new LoginService and RelationshipManager, plus neuralComponent() and
     * what activityModule provides; these are different objects from those later injected into the
     * activity's own fields.
     */
    private ProfileLoader provideProfileLoader() {
        return new ProfileLoader(getLoginService(), getRelationshipManager(), Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"), ProvideActivityFactory.provideActivityDirect(this.activityModule));
    }

    private FollowApi provideFollowApi() {
        return ProvidePlayerFactory.providePlayerDirect(this.networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * The follow state cache comes from feedModule through FollowersUpdateServiceFactory and
     * dataComponent().
     */
    private FollowStateCache getFollowStateCache() {
        return FollowersUpdateServiceFactory.provideFollowersUpdateService(feedModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * FollowersRepository combines the follow API, its own newly built UserProfileManager and the
     * follow state cache.
     */
    private FollowersRepository provideFollowersManager() {
        return FollowersPresenterFactory.provideFollowersPresenterInstance(feedModule, provideFollowApi(), getUserProfileManager(), getFollowStateCache());
    }

    /**
     * Copies references only; build() has already filled in the three optional modules and
     * rejected a missing activity module or app component.
     */
    private void initialize(final DaggerProfileComponentBuilder builder) {
        this.appComponent = builder.appComponent;
        this.networkModule = builder.networkModule;
        this.profileModule = builder.profileModule;
        this.feedModule = builder.feedModule;
        this.activityModule = builder.activityModule;
    }

    @Override
    public void inject(UserProfileActivity activity) {
        injectUserProfileActivity(activity);
    }

    /**
     * Runs the injectors in a fixed order: connectivity, loader, followers repository,
     * relationship manager, login service, a new FeedManager, then neuralComponent() as settings.
     * Each line builds its own objects, so a failure partway leaves earlier fields set and later
     * ones unset.
     */
    private UserProfileActivity injectUserProfileActivity(UserProfileActivity instance) {
        ReceiverMembersInjector.injectField(instance, getNetworkConnectivity());
        UserProfileActivityMembersInjector.injectProfileLoader(instance, provideProfileLoader());
        UserProfileActivityMembersInjector.injectFollowersManager(instance, provideFollowersManager());
        UserProfileActivityMembersInjector.injectRelationshipManager(instance, getRelationshipManager());
        UserProfileActivityMembersInjector.injectLoginManager(instance, getLoginService());
        // FeedManager uses its no-argument constructor and needs nothing from the modules.
        UserProfileActivityMembersInjector.injectFeedManager(instance, new FeedManager());
        // The same neuralComponent() accessor also feeds ProfileLoader; here it is passed as the
        // activity's settings.
        UserProfileActivityMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Collects the parent component and modules; only activityModule and appComponent have setters
     * here, so build() creates the other three.
     */
    public static final class DaggerProfileComponentBuilder {
        private ActivityModule activityModule;

        private ProfileModule profileModule;

        private FeedModule feedModule;

        private AppComponent appComponent;

        private NetworkModule networkModule;

        private DaggerProfileComponentBuilder() {
        }

        /**
         * Optional modules get new instances first, then the two required inputs are checked, and
         * a missing one throws IllegalStateException naming its class. For example,
         * builder().appComponent(c).build() fails with "...ActivityModule must be set" before
         * appComponent is checked.
         */
        public UserProfileComponent build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (feedModule == null) {
                this.feedModule = new FeedModule();
            }
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerProfileComponent(this);
        }

        /**
         * Both setters reject null at once through Preconditions.checkNotNull and return the
         * builder for chaining.
         */
        public DaggerProfileComponentBuilder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public DaggerProfileComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

/*
 * Builds and injects the dependencies of FeedNewPostActivity from an AppComponent plus three
 * modules. Builder.build() fills in default NetworkModule, FeedNewPostModule and ProfileModule
 * instances, insists on an AppComponent, and hands all four to the private constructor, which
 * copies them into fields. inject() then walks the private provide methods, pulling base objects
 * from the AppComponent and passing them through the modules' static factory helpers. Every
 * provide method constructs or fetches its object again on each call and nothing is cached in this
 * class, so one injection can build the same type more than once.
 */
package com.seltatia.feed.newpost;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideAnalyticsFactory;
import com.seltatia.api.ProvideLayoutFactory;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.api.download.PostApi;
import com.seltatia.config.RemoteConfig;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.editsession.EditPhotoFiles_Factory;
import com.seltatia.editsession.EditSessionStore_Factory;
import com.seltatia.feed.newpost.ui.FeedNewPostActivity;
import com.seltatia.feed.newpost.ui.FeedNewPostActivity_MembersInjector;
import com.seltatia.feed.newpost.upload.FeedPostUploader;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.analytics.AppSettings;
import com.seltatia.styles.imageloader.ShareManager;

import dagger.internal.Preconditions;

public final class DaggerFeedNewPostComponent implements FeedNewPostComponent {
    @Override
    public void inject(FeedNewPostActivity activity) {
        // Delegates to injectActivity and ignores its return value; the fields it reads were
        // already set by the constructor.
        injectActivity(activity);
    }

    /**
     * The only dependency build() requires; every accessor result taken from it is wrapped in
     * checkNotNull, which throws NullPointerException with the fixed message if the AppComponent
     * returns null.
     */
    private AppComponent appComponent;
    private NetworkModule networkModule;
    private FeedNewPostModule feedNewPostModule;
    private ProfileModule profileModule;

    /**
     * Reachable only through Builder.build(), so appComponent and all three modules are non-null
     * by the time initialize runs.
     */
    private DaggerFeedNewPostComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private NetworkConnectivity provideFileStore() {
        return new NetworkConnectivity(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    }

    private PostApi provideNetworkApi() {
        // Passes the application scope, network component and resources from the AppComponent;
        // provideAuthApi and provideLoginApi pass the same three values, each to a different
        // factory on the same NetworkModule.
        return ProvideLayoutFactory.provideLayoutDirect(networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private ImageFileManager provideFileSource() {
        return new ImageFileManager(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
    }

    private Object provideCacheKey() {
        return EditSessionStore_Factory.newInstance(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private EditPhotoFiles provideUploadService() {
        // Combines a new ImageFileManager with the object from EditSessionStore_Factory, which
        // this class holds only as Object.
        return EditPhotoFiles_Factory.newInstance(provideFileSource(), provideCacheKey());
    }

    private FeedPostUploader provideFeedPostUploaderInstance() {
        // By argument position, appComponent.dataComponent() fills the CacheManager slot and
        // newPostComponent() the BehaviorRelay<UploadState> slot of provideFeedPostUploaderDirect,
        // next to a PostApi and EditPhotoFiles built here.
        return FeedNewPostFactory.provideFeedPostUploaderDirect(feedNewPostModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.newPostComponent(), "Cannot return null from a non-@Nullable component method"), provideNetworkApi(), provideUploadService());
    }

    private ProfilePreferences provideProfileStore() {
        return ProfileRepositoryFactory.provideProfileRepository(profileModule, Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private UserApi provideAuthApi() {
        return ProvideNetworkFactory.provideNetworkDirect(networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private FollowCounter provideProfileRepo() {
        // ProfilePresenterFactory gets its own UserApi from provideAuthApi, separate from the one
        // provideProfileRepository passes directly.
        return ProfilePresenterFactory.providePresenter(profileModule, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), provideAuthApi());
    }

    private UserProfileManager provideProfileRepository() {
        // Each call builds a ProfilePreferences, a FollowCounter and a UserApi; because
        // provideProfileRepo also calls provideAuthApi, the UserApi factory runs twice per
        // UserProfileManager.
        return new UserProfileManager(provideProfileStore(), provideProfileRepo(), provideAuthApi());
    }

    private RemoteConfig provideTokenStore() {
        return new RemoteConfig(Preconditions.checkNotNull(appComponent.imageComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private com.seltatia.api.auth.LoginApi provideLoginApi() {
        return ProvideAnalyticsFactory.provideAnalyticsDirect(networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    private LoginService provideLoginRepo() {
        // LoginService receives its own UserProfileManager graph, built again here rather than
        // shared with the one injected as the activity's profile manager.
        return new LoginService(provideTokenStore(), provideLoginApi(), provideProfileRepository());
    }

    private AppSettings provideSessionStore() {
        return new AppSettings(Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    private ShareManager provideStyleRepo() {
        // Calls provideFileSource again, so this ImageFileManager is a different instance from the
        // one inside EditPhotoFiles.
        return new ShareManager(provideFileSource(), provideSessionStore());
    }

    /**
     * Copies the builder's references; the component reads only these fields afterwards, so
     * changing the builder later does not affect it.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        this.feedNewPostModule = builder.feedNewPostModule;
        this.networkModule = builder.networkModule;
        this.profileModule = builder.profileModule;
    }

    /**
     * Sets six members one after another; since each provide call builds anew, injected objects
     * share instances only where the AppComponent or a factory hands back the same one. The image
     * loader comes straight from appComponent.neuralComponent().
     */
    private FeedNewPostActivity injectActivity(FeedNewPostActivity instance) {
        ReceiverMembersInjector.injectField(instance, provideFileStore());
        FeedNewPostActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
        FeedNewPostActivity_MembersInjector.injectNewPostManager(instance, provideFeedPostUploaderInstance());
        FeedNewPostActivity_MembersInjector.injectProfileManager(instance, provideProfileRepository());
        FeedNewPostActivity_MembersInjector.injectLoginSession(instance, provideLoginRepo());
        FeedNewPostActivity_MembersInjector.injectShareHelper(instance, provideStyleRepo());
        return instance;
    }

    public static final class Builder {
        private AppComponent appComponent;
        private NetworkModule networkModule;
        private FeedNewPostModule feedNewPostModule;
        private ProfileModule profileModule;

        private Builder() {
        }

        /**
         * Modules left unset are created with their no-argument constructors; appComponent has no
         * default, so build() throws IllegalStateException naming AppComponent when
         * appComponent(...) was never called.
         */
        public FeedNewPostComponent build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (feedNewPostModule == null) {
                this.feedNewPostModule = new FeedNewPostModule();
            }
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedNewPostComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // Rejects null at once, so the missing-component check in build() fires only when this
            // setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

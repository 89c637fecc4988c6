/*
 * Assembles the blocked-account activity's dependencies from an AppComponent and the profile and
 * network modules. The Builder requires an app component and creates default modules. inject then
 * fills four fields: the inherited connectivity checker, the reason-card factory, the profile
 * manager and the image loader. No getter caches anything, so every call builds new objects.
 * getUserProfileManager triggers provideNetworkDirect twice, once directly and once through
 * getFollowCounter. Each app component accessor is checked when used, and a null result throws
 * NullPointerException with the quoted message.
 */
package com.seltatia.profile.blockedaccount;

import com.seltatia.AppComponent;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.connectivity.NetworkConnectivity;

import dagger.internal.Preconditions;

public final class DaggerBlockedAccountComponent implements BlockedAccountComponent {
    /**
     * All three fields are set once in initialize from a Builder whose build ensures none is null.
     */
    private NetworkModule networkModule;
    private ProfileModule profileModule;
    private AppComponent appComponent;

    private DaggerBlockedAccountComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new connectivity checker around the application context each time it is called.
     */
    private NetworkConnectivity getUpdateChecker() {
        return new NetworkConnectivity(Preconditions.checkNotNull(this.appComponent.appContext(),
                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Passes the profile module, app context and data component to the repository factory for the
     * preferences object.
     */
    private ProfilePreferences getProfilePreferences() {
        return ProfileRepositoryFactory.provideProfileRepository(this.profileModule,
                Preconditions.checkNotNull(this.appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each call asks the network factory again with the application scope, network component and
     * resources.
     */
    private UserApi getUserApi() {
        return ProvideNetworkFactory.provideNetworkDirect(this.networkModule,
                Preconditions.checkNotNull(this.appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs its own UserApi, so calling it triggers one more getUserApi call.
     */
    private FollowCounter getFollowCounter() {
        return ProfilePresenterFactory.providePresenter(this.profileModule,
                Preconditions.checkNotNull(this.appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), getUserApi());
    }

    /**
     * The argument order here matches the constructor: preferences, follow counter, then API.
     */
    private UserProfileManager getUserProfileManager() {
        return new UserProfileManager(getProfilePreferences(), getFollowCounter(), getUserApi());
    }

    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
        this.profileModule = builder.profileModule;
        this.networkModule = builder.networkModule;
    }

    @Override
    public void inject(BlockedAccountActivity blockedAccountActivity) {
        injectBlockedAccountActivity(blockedAccountActivity);
    }

    /**
     * The inherited NetworkConnectivity is set first, then this activity's own fields. The same instance
     * is returned.
     */
    private BlockedAccountActivity injectBlockedAccountActivity(BlockedAccountActivity blockedAccountActivity) {
        ReceiverMembersInjector.injectField(blockedAccountActivity, getUpdateChecker());
        // A new BlockReasonBinderFactory is created for every injection, without going through
        // either module.
        BlockedAccountActivity_MembersInjector.injectResourceProvider(blockedAccountActivity, new BlockReasonBinderFactory());
        BlockedAccountActivity_MembersInjector.injectPresenter(blockedAccountActivity, getUserProfileManager());
        // A null image loader fails here, after the other three fields have already been assigned
        // on the activity.
        BlockedAccountActivity_MembersInjector.injectImageLoader(blockedAccountActivity,
                Preconditions.checkNotNull(this.appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
        return blockedAccountActivity;
    }

    /**
     * Only the app component can be set; both modules are always the default instances created in
     * build.
     */
    public static final class Builder {
        private AppComponent appComponent;
        private NetworkModule networkModule;
        private ProfileModule profileModule;

        private Builder() {
        }

        /**
         * Modules are filled in before the app component check, so a Builder missing its app
         * component throws IllegalStateException naming AppComponent.
         */
        public BlockedAccountComponent build() {
            if (this.profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (this.networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBlockedAccountComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument is rejected at once rather than waiting for build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

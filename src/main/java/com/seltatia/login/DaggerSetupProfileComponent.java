/*
 * Wires SetupProfileActivity's dependencies by hand. The builder collects the app component,
 * defaults both modules in build(), and the constructor copies them into fields. Each inject call
 * makes a new NetworkConnectivity from the app context and a new UserProfileManager, then sets
 * both on the activity. Nothing is cached, so each injection builds two separate UserApi objects.
 */
package com.seltatia.login;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.login.ui.SetupProfileActivity;
import com.seltatia.login.ui.SetupProfileActivity_MembersInjector;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.UserProfileManager;

import dagger.internal.Preconditions;

public final class DaggerSetupProfileComponent implements SetupProfileComponent {

    private ProfileModule profileModule;

    private NetworkModule loginModule;

    /**
     * Set once in initialize; every create method reads its providers from it, so it must be
     * non-null, which build() enforces.
     */
    private AppComponent appComponent;

    private DaggerSetupProfileComponent(SetupProfileBuilder builder) {
        initialize(builder);
    }

    public static SetupProfileBuilder builder() {
        return new SetupProfileBuilder();
    }

    /*===== Method to set up partial-component dependencies ======*/

    private NetworkConnectivity createLoginStore() {
        // checkNotNull turns a null app context into an immediate NullPointerException with this
        // message.
        return new NetworkConnectivity(Preconditions.checkNotNull(appComponent.appContext(),
                "Cannot return null from a non-@Nullable component method"));
    }

    private ProfilePreferences createProfilePresenter() {
        return ProfileRepositoryFactory.provideProfileRepository(profileModule,
                Preconditions.checkNotNull(appComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.dataComponent(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    private UserApi createAccountService() {
        return
                ProvideNetworkFactory.provideNetworkDirect(
                        loginModule,
                        Preconditions.checkNotNull(appComponent.applicationScope(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.networkComponent(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.resources(),
                                "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Builds its own UserApi through createAccountService, separate from the one
     * createProfileController passes directly.
     */
    private FollowCounter createProfileStore() {
        return ProfilePresenterFactory.providePresenter(profileModule,
                Preconditions.checkNotNull(appComponent.dataComponent(),
                        "Cannot return null from a non-@Nullable component method"),
                createAccountService());
    }

    /**
     * Argument order matters for construction only: preferences, follow counter with its own
     * UserApi, then a second UserApi.
     */
    private UserProfileManager createProfileController() {
        return new UserProfileManager(createProfilePresenter(), createProfileStore(),
                createAccountService());
    }

    /*===== Initialize and inject ======*/

    private void initialize(SetupProfileBuilder builder) {
        this.appComponent = builder.appComponent;
        this.profileModule = builder.profileModule;
        this.loginModule = builder.loginModule;
    }

    @Override
    public void inject(SetupProfileActivity activity) {
        injectSetupProfileActivity(activity);
    }

    /**
     * The connectivity field goes in through ReceiverMembersInjector first, then the profile
     * service through the activity's own injector; both are new objects on every call.
     */
    private SetupProfileActivity injectSetupProfileActivity(SetupProfileActivity instance) {
        ReceiverMembersInjector.injectField(instance,
                createLoginStore());
        SetupProfileActivity_MembersInjector.injectProfileService(instance, createProfileController
                ());
        return instance;
    }

    public static final class SetupProfileBuilder {

        private ProfileModule profileModule;

        private NetworkModule loginModule;

        private AppComponent appComponent;

        private SetupProfileBuilder() {
        }

        /**
         * No setters exist for the modules, so both always get fresh default instances; a missing
         * app component throws IllegalStateException naming AppComponent.
         */
        public SetupProfileComponent build() {
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (loginModule == null) {
                this.loginModule = new NetworkModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class
                        .getCanonicalName() + " must be set");
            }
            return new DaggerSetupProfileComponent(this);
        }

        /**
         * Rejects null at once, so a builder can only reach build() without an app component if
         * this was never called.
         */
        public SetupProfileBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

/*
 * Wires the login dialog's dependencies by hand. The builder collects the app component, build()
 * defaults both modules and insists on the app component, and the constructor copies all three
 * into fields. On each inject call a new LoginService is built: an auth service, a LoginApi and a
 * UserProfileManager, each made fresh from AppComponent providers and the two modules. Nothing is
 * cached, so createAccountService runs twice per injection and gives two separate UserApi objects.
 */
package com.seltatia.login;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideAnalyticsFactory;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.auth.LoginApi;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.config.RemoteConfig;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.login.ui.LoginDialogFragment;
import com.seltatia.login.ui.LoginDialogFragment_MembersInjector;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.UserProfileManager;

import dagger.internal.Preconditions;

/**
 * The three fields are set once from the builder in initialize and are not reassigned afterwards.
 */
public final class DaggerLoginDialogComponent implements LoginDialogComponent {

    private ProfileModule profileModule;

    private NetworkModule loginModule;

    private AppComponent appComponent;

    private DaggerLoginDialogComponent(LoginDialogBuilder builder) {
        initialize(builder);
    }

    public static LoginDialogBuilder builder() {
        return new LoginDialogBuilder();
    }

    /*===== Method to set up partial-component dependencies ======*/

    private RemoteConfig createAuthService() {
        // checkNotNull throws a NullPointerException with this message if the app component
        // returns null, so a missing provider fails when the dialog is injected rather than later
        // inside RemoteConfig.
        return new RemoteConfig(Preconditions.checkNotNull(appComponent
                .imageComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Takes the same four inputs as createAccountService but goes through ProvideAnalyticsFactory,
     * yielding a LoginApi instead of a UserApi.
     */
    private LoginApi createNetworkClient() {
        return ProvideAnalyticsFactory.provideAnalyticsDirect(
                        loginModule,
                        Preconditions.checkNotNull(appComponent.applicationScope(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.networkComponent(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.resources(),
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

    private ProfilePreferences createProfilePresenter() {
        return ProfileRepositoryFactory.provideProfileRepository(profileModule,
                Preconditions.checkNotNull(appComponent.appContext(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.dataComponent(),
                        "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Calls createAccountService itself, so the UserApi held by this FollowCounter is a different
     * object from the one createProfileController passes straight to UserProfileManager.
     */
    private FollowCounter createProfileStore() {
        return ProfilePresenterFactory.providePresenter(profileModule,
                Preconditions.checkNotNull(appComponent.dataComponent(),
                        "Cannot return null from a non-@Nullable component method"),
                createAccountService());
    }

    /**
     * Arguments are evaluated left to right: preferences, then the follow counter (which builds
     * one UserApi), then a second UserApi.
     */
    private UserProfileManager createProfileController() {
        return new UserProfileManager(createProfilePresenter(), createProfileStore(),
                createAccountService());
    }

    /**
     * Root of the graph; each call rebuilds the whole tree, so two injections never share any of
     * these objects.
     */
    private LoginService createLoginPresenter() {
        return new LoginService(createAuthService(), createNetworkClient(),
                createProfileController());
    }

    /*===== Initialize and inject ======*/

    private void initialize(LoginDialogBuilder builder) {
        this.appComponent = builder.appComponent;
        this.loginModule = builder.loginModule;
        this.profileModule = builder.profileModule;
    }

    @Override
    public void inject(LoginDialogFragment fragment) {
        injectLoginDialogFragment(fragment);
    }

    /**
     * Only the account repository field is set; the returned instance is not used by inject.
     */
    private LoginDialogFragment injectLoginDialogFragment(LoginDialogFragment instance) {
        LoginDialogFragment_MembersInjector.injectAccountRepository(instance, createLoginPresenter
                ());
        return instance;
    }

    public static final class LoginDialogBuilder {

        private ProfileModule profileModule;

        private NetworkModule loginModule;

        private AppComponent appComponent;

        private LoginDialogBuilder() {
        }

        /**
         * The builder has no setters for the modules, so both are always fresh no-argument
         * instances; only the app component is required.
         */
        public LoginDialogComponent build() {
            if (loginModule == null) {
                this.loginModule = new NetworkModule();
            }
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerLoginDialogComponent(this);
        }

        /**
         * A null argument is rejected here at once, so the check in build() only catches a builder
         * whose setter was never called.
         */
        public LoginDialogBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

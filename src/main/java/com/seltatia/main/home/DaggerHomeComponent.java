/*
 * Assembles what HomeActivity needs from an AppComponent and two modules, then writes it into the
 * activity's fields. Builder.build supplies the modules and insists on an AppComponent, and the
 * constructor copies all three into fields that the provide methods read. inject runs
 * injectHomeActivity, which calls a provide method for each field; nothing is cached, so each
 * inject constructs new objects wherever a provide method uses new. Every value taken from the
 * AppComponent passes through checkNotNull, so a null there throws NullPointerException with the
 * given message instead of reaching a constructor.
 */
package com.seltatia.main.home;

import static dagger.internal.Preconditions.checkNotNull;

import com.seltatia.AppComponent;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideAnalyticsFactory;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.ProvideSettingsFactory;
import com.seltatia.api.consent.ConsentApi;
import com.seltatia.api.auth.LoginApi;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.config.RemoteConfig;
import com.seltatia.consent.ConsentService;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.subscription.PromoManager;

public final class DaggerHomeComponent implements HomeActivityComponent {
  /**
   * Set only in initialize; every provide method reads these three fields.
   */
  private AppComponent appComponent;

  private NetworkModule networkModule;

  private ProfileModule profileModule;

  private DaggerHomeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(HomeActivity into) {
    injectHomeActivity(into);
  }

  private NetworkConnectivity provideAnalyticsTracker() {
    return new NetworkConnectivity(checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ConsentApi provideRepository() {
    // This, provideApiService and provideCache pass the same four arguments, the network module
    // plus applicationScope, networkComponent and resources, and differ only in the factory they
    // call.
    return ProvideSettingsFactory.provideSettingsDirect(networkModule, checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserProfileManager provideProfilePresenter() {
    // provideCache runs here and again inside provideProfileInteractor, so the network factory is
    // called twice for each UserProfileManager built.
    return new UserProfileManager(provideProfileDataSource(), provideProfileInteractor(), provideCache());
  }

  private RemoteConfig provideRemoteConfig() {
    return new RemoteConfig(checkNotNull(appComponent.imageComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private FollowCounter provideProfileInteractor() {
    return ProfilePresenterFactory.providePresenter(profileModule, checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), provideCache());
  }

  private LoginApi provideApiService() {
    return ProvideAnalyticsFactory.provideAnalyticsDirect(networkModule, checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfilePreferences provideProfileDataSource() {
    return ProfileRepositoryFactory.provideProfileRepository(profileModule, checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserApi provideCache() {
    return ProvideNetworkFactory.provideNetworkDirect(networkModule, checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private PromoManager provideSubscriptionManager() {
    // PromoManager and ConsentService both take androidComponent from the AppComponent, fetched
    // separately for each.
    return new PromoManager(checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"), checkNotNull(appComponent.analyticsComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private ConsentService provideConsentManager() {
    return new ConsentService(provideRepository(), checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginService provideLoginChecker() {
    // Deepest chain in this graph: RemoteConfig, LoginApi and a UserProfileManager whose own three
    // dependencies are built first.
    return new LoginService(provideRemoteConfig(), provideApiService(), provideProfilePresenter());
  }

  private void initialize(Builder builder) {
    this.appComponent = builder.appComponent;
    this.networkModule = builder.networkModule;
    this.profileModule = builder.profileModule;
  }

  private HomeActivity injectHomeActivity(HomeActivity instance) {
    // One value goes through ReceiverMembersInjector and five through HomeActivityMembersInjector;
    // pushComponent and subscriptionComponent come straight from the AppComponent, the rest from
    // provide methods.
    ReceiverMembersInjector.injectField(instance, provideAnalyticsTracker());
    HomeActivityMembersInjector.injectConsentManager(instance, provideConsentManager());
    HomeActivityMembersInjector.injectLoginChecker(instance, provideLoginChecker());
    HomeActivityMembersInjector.injectPushNotificationManager(instance, checkNotNull(appComponent.pushComponent(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityMembersInjector.injectSubscriptionState(instance, checkNotNull(appComponent.subscriptionComponent(), "Cannot return null from a non-@Nullable component method"));
    HomeActivityMembersInjector.injectSubscriptionManager(instance, provideSubscriptionManager());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private NetworkModule networkModule;

    private ProfileModule profileModule;

    private Builder() {
    }

    public HomeActivityComponent build() {
      // The Builder has no setter for either module, so both are always default instances; the
      // AppComponent has no default, and leaving it unset fails with IllegalStateException naming
      // the class.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at once, so the error surfaces here rather than in build.
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}

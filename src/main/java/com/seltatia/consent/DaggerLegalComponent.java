/*
 * Builds and injects the dependencies of a LegalActivity from an AppComponent. A Builder takes the
 * required AppComponent, adds default NetworkModule and ProfileModule instances, and hands itself
 * to the private constructor, which copies all three into fields. inject then calls the private
 * provide methods and writes their results into the activity. Each provide method assembles a
 * fresh object from AppComponent getters and the modules on every call, with no caching in this
 * class. Every AppComponent getter result passes through checkNotNull, so a null from the parent
 * component fails injection with a NullPointerException.
 */
package com.seltatia.consent;

import com.seltatia.AppComponent;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideRepositoryFactory;
import com.seltatia.api.ProvideSettingsFactory;
import com.seltatia.api.auth.LogoutApi;
import com.seltatia.api.consent.ConsentApi;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.login.accountkit.LogoutService;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.user.ProfilePreferences;

import dagger.internal.Preconditions;

public final class DaggerLegalComponent implements ConsentComponent {
  private NetworkModule networkModule;

  private ProfileModule profileModule;

  private AppComponent appComponent;

  private DaggerLegalComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new NetworkConnectivity over the application context, which injectLegalActivity
   * hands to ReceiverMembersInjector.
   */
  @SuppressWarnings("unchecked")
  private NetworkConnectivity provideConsentStore() {
    return new NetworkConnectivity(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds the ConsentApi through ProvideSettingsFactory; provideDataSource passes the same four
   * arguments to ProvideRepositoryFactory to get the LogoutApi.
   */
  @SuppressWarnings("unchecked")
  private ConsentApi provideRepository() {
    return ProvideSettingsFactory.provideSettingsDirect(networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ConsentService gets a fresh ConsentApi plus the androidComponent value, the same getter that
   * later supplies the activity's preference cache.
   */
  @SuppressWarnings("unchecked")
  private ConsentService provideLegalPresenter() {
    return new ConsentService(provideRepository(), Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ProfilePreferences provideProfileManager() {
    return ProfileRepositoryFactory.provideProfileRepository(profileModule, Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private LogoutApi provideDataSource() {
    return ProvideRepositoryFactory.provideRepositoryDirect(networkModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each call also builds a new ProfilePreferences and LogoutApi, so these objects are not shared
   * with any other injection.
   */
  @SuppressWarnings("unchecked")
  private LogoutService provideLoginPresenter() {
    return new LogoutService(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.imageComponent(), "Cannot return null from a non-@Nullable component method"), provideProfileManager(), Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), provideDataSource());
  }

  /**
   * Must run before any provide method, because they all read these fields; the constructor calls
   * it once.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.networkModule = builder.networkModule;
    this.profileModule = builder.profileModule;
  }

  @Override
  public void inject(LegalActivity activity) {
    injectLegalActivity(activity);
  }

  /**
   * Fills the receiver field first, then the three LegalActivity fields. Because every provide
   * call happens here, a null getter result surfaces during inject rather than at build time.
   */
  @SuppressWarnings("unchecked")
  private LegalActivity injectLegalActivity(LegalActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideConsentStore());
    LegalActivity_MembersInjector.injectPresenter(instance, provideLegalPresenter());
    LegalActivity_MembersInjector.injectLoginPresenter(instance, provideLoginPresenter());
    LegalActivity_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private ProfileModule profileModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Only appComponent has a setter, so the two modules are always the defaults created below. A
     * missing appComponent throws IllegalStateException naming the AppComponent class.
     */
    public ConsentComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLegalComponent(this);
    }

    /**
     * checkNotNull rejects null at once, so build's null check only catches a setter that was
     * never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

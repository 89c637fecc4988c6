/*
 * Builds and injects the dependencies of the settings screen. The fragment receives settings,
 * config sync, style, subscription, device and notification helpers, and the activity receives a
 * connectivity receiver and a callback manager. The builder requires the app component and
 * defaults four modules, and the constructor stores them. Each private provider assembles its
 * object afresh from modules, app-component accessors and other providers. Nothing is cached, so
 * every inject call creates new instances, and so does a provider used twice within one call.
 * Every accessor result is null-checked and fails with a NullPointerException.
 */
package com.seltatia.settings;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.PushSettingsApiFactory;
import com.seltatia.api.SettingsApiFactory;
import com.seltatia.api.push.PushSettingsApi;
import com.seltatia.config.ConfigApi;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.analytics.AppSettings;
import com.seltatia.analytics.ConfigSync;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.infrastructure.device.VersionModule;
import com.seltatia.infrastructure.device.VersionModuleFactory;
import com.seltatia.infrastructure.facebook.CallbackManagerModule;
import com.seltatia.infrastructure.facebook.FacebookProviderFactory;
import com.seltatia.notifications.local.LocalNotificationScheduler;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.settings.reactive.SettingsObservables;
import com.seltatia.settings.ui.SettingsActivity;
import com.seltatia.settings.ui.SettingsActivity_MembersInjector;
import com.seltatia.settings.ui.SettingsFragment;
import com.seltatia.settings.ui.SettingsFragment_MembersInjector;
import com.seltatia.styles.StyleProvidesFactory;
import com.seltatia.styles.StylesModule;

import dagger.internal.Preconditions;

public final class DaggerSettingsComponent implements SettingsComponent {
  private AppComponent appModule;

  private NetworkModule networkModule;

  private StylesModule stylesModule;

  private VersionModule fileModule;

  private CallbackManagerModule infrastructureModule;

  private DaggerSettingsComponent(SettingsComponentBuilder builder) {  initialize(builder);

  }

  public static SettingsComponentBuilder builder() {
    return new SettingsComponentBuilder();
  }

  /**
   * Used directly for the fragment's settings field and also inside configSync(), so one fragment
   * injection creates two AppSettings objects.
   */
  private AppSettings appSettings() {
      return new AppSettings(Preconditions.checkNotNull(appModule.androidComponent(),
                  "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Shares the network module with pushSettingsApi() but builds its own API on each call from the
   * application scope, network component and resources.
   */
  private ConfigApi settingsApi() {
      return SettingsApiFactory.provideApi(networkModule,
                  Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                  Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                  Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wires a new ConfigApi and a new AppSettings together, both created per call.
   */
  private ConfigSync configSync() {
      return new ConfigSync(settingsApi(), appSettings());
  }

  private PushSettingsApi pushSettingsApi() {
      return PushSettingsApiFactory.provideApi(networkModule,
                  Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                  Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                  Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Wraps a freshly built push-settings API and is used only for the fragment.
   */
  private SettingsObservables settingsObservables() {
      return new SettingsObservables(pushSettingsApi());
  }

  /**
   * Same construction as in the styles-load component: the app context plus a version provider
   * from the version module.
   */
  private DeviceInfo deviceInfo() {
      return new DeviceInfo(Preconditions.checkNotNull(appModule.appContext(),
                  "Cannot return null from a non-@Nullable component method"),
                  VersionModuleFactory.provideVersionProvider(fileModule));
  }

  private LocalNotificationScheduler localNotificationScheduler() {
      return new LocalNotificationScheduler(Preconditions.checkNotNull(appModule.appContext(),
                  "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a NetworkConnectivity from the app context, which is handed to the activity through a
   * shared receiver injector rather than an activity-specific one.
   */
  private NetworkConnectivity activityReceiver() {
      return new NetworkConnectivity(Preconditions.checkNotNull(appModule.appContext(),
                  "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Plain reference copy. All five fields are non-null here because build() filled in defaults and
   * required the app component.
   */
  private void initialize(final SettingsComponentBuilder builder) {
    this.appModule = builder.appModule;
    this.networkModule = builder.networkModule;
    this.stylesModule = builder.stylesModule;
    this.fileModule = builder.fileModule;
    this.infrastructureModule = builder.infrastructureModule;
  }

  @Override
  public void inject(SettingsFragment settingsFragment) { injectSettingsFragment(settingsFragment);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) { injectSettingsActivity(settingsActivity);
  }

  /**
   * Injects in a fixed order. Two fields, offlineStylesStateChannel and billingService, are
   * assigned directly, so they must stay visible from this package. A null from any app-component
   * accessor throws partway through, leaving earlier fields set and later ones untouched.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectAppSettings(instance, appSettings());
    SettingsFragment_MembersInjector.injectConfigSync(instance, configSync());
    SettingsFragment_MembersInjector.injectStyleProvider(instance, StyleProvidesFactory.provideStyle(stylesModule));
    instance.offlineStylesStateChannel = Preconditions.checkNotNull(appModule.stylesComponent(), "Cannot return null from a non-@Nullable component method");
    SettingsFragment_MembersInjector.injectSettingsObservables(instance, settingsObservables());
    instance.billingService = Preconditions.checkNotNull(appModule.subscriptionStatusComponent(), "Cannot return null from a non-@Nullable component method");
    SettingsFragment_MembersInjector.injectSubscriptionManager(instance,
            Preconditions.checkNotNull(appModule.subscriptionComponent(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectInfrastructure(instance, deviceInfo());
    SettingsFragment_MembersInjector.injectNotificationsHelper(instance, localNotificationScheduler());
    return instance;
  }

  /**
   * The callback manager comes from the infrastructure module, which build() defaults to a new
   * CallbackManagerModule when none is given.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    ReceiverMembersInjector.injectField(instance, activityReceiver());
    SettingsActivity_MembersInjector.injectCallbackManager(instance, FacebookProviderFactory.provideFacebookOrThrow(infrastructureModule));
    return instance;
  }

  public static final class SettingsComponentBuilder {
    private VersionModule fileModule;

    private StylesModule stylesModule;

    private NetworkModule networkModule;

    private CallbackManagerModule infrastructureModule;

    private AppComponent appModule;

    private SettingsComponentBuilder() {  }

    /**
     * The app component is checked last, after the defaults are filled in. Without it build()
     * throws IllegalStateException and no component is created.
     */
    public SettingsComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (stylesModule == null) {
        this.stylesModule = new StylesModule();
      }
      if (fileModule == null) {
        this.fileModule = new VersionModule();
      }
      if (infrastructureModule == null) {
        this.infrastructureModule = new CallbackManagerModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    /**
     * The only configurable input. Passing null fails at once with a NullPointerException rather
     * than at build().
     */
    public SettingsComponentBuilder appModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

}

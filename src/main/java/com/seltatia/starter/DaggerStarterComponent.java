/*
 * Builds a StarterActivity's dependencies by hand from one AppComponent and two module objects,
 * then writes them into the activity through StarterActivity_MembersInjector. The builder takes
 * the AppComponent and default-constructs both modules, and the private constructor copies all
 * three into fields. Every provide method constructs new objects on each call and nothing is
 * cached, so an object requested along several paths becomes several separate instances. If any
 * AppComponent accessor returns null, Preconditions.checkNotNull throws a NullPointerException
 * while injection is under way.
 */
package com.seltatia.starter;

import com.seltatia.AppComponent;
import com.seltatia.analytics.AppSettings;
import com.seltatia.analytics.ConfigSync;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.SettingsApiFactory;
import com.seltatia.config.ConfigApi;
import com.seltatia.deeplink.DeepLinkRouter;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.infrastructure.device.VersionModule;
import com.seltatia.infrastructure.device.VersionModuleFactory;
import com.seltatia.main.home.HomeRouter;
import com.seltatia.notifications.local.LocalNotificationScheduler;

import dagger.internal.Preconditions;

public final class DaggerStarterComponent implements StarterComponent {
  /**
   * Source of every context, preferences and network value used below; written only by initialize,
   * after build() has rejected a missing component.
   */
  private AppComponent appComponent;

  /**
   * Module argument for SettingsApiFactory.provideApi; always a default NetworkModule, because the
   * builder offers no setter for it.
   */
  private NetworkModule appModule;

  /**
   * Passed to VersionModuleFactory.provideVersionProvider each time a DeviceInfo is built.
   */
  private VersionModule storageModule;

  private DaggerStarterComponent(StarterComponentBuilder builder) {
    initialize(builder);
  }

  public static StarterComponentBuilder builder() {
    return new StarterComponentBuilder();
  }

  /**
   * Reached only through provideHomeScreen, so each HomeRouter gets its own FeedLockManager.
   */
  private FeedLockManager provideFeedRepository() {
    return new FeedLockManager(
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.androidComponent(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One injectActivity run calls this four times: directly, inside provideAnalytics, and inside
   * each of the two provideHomeScreen calls. That gives four separate AppSettings objects.
   */
  private AppSettings provideRouter() {
    return new AppSettings(
        Preconditions.checkNotNull(
            appComponent.androidComponent(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called twice per injection, once through provideNavigator and once directly, so the
   * DeepLinkRouter and the activity's homeRouter field hold different HomeRouter objects.
   */
  private HomeRouter provideHomeScreen() {
    return new HomeRouter(provideFeedRepository(), provideRouter());
  }

  private DeepLinkRouter provideNavigator() {
    return new DeepLinkRouter(provideHomeScreen());
  }

  /**
   * Null-checks three AppComponent values before the factory call, so a null fails here rather
   * than inside the API factory.
   */
  private ConfigApi provideSessionStore() {
    return SettingsApiFactory.provideApi(
        appModule,
        Preconditions.checkNotNull(
            appComponent.applicationScope(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.networkComponent(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private ConfigSync provideAnalytics() {
    return new ConfigSync(provideSessionStore(), provideRouter());
  }

  private DeviceInfo provideFileStore() {
    return new DeviceInfo(
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        VersionModuleFactory.provideVersionProvider(storageModule));
  }

  private LocalNotificationScheduler provideNotifier() {
    return new LocalNotificationScheduler(
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * build() has already filled both modules and rejected a missing AppComponent, so none of these
   * references is null.
   */
  private void initialize(final StarterComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.appModule = builder.appModule;
    this.storageModule = builder.storageModule;
  }

  @Override
  public void inject(StarterActivity starterActivity) {
    injectActivity(starterActivity);
  }

  /**
   * Each call writes a different field, so the order only decides when objects are created. If a
   * null check throws part way through, the fields set before it stay set.
   */
  private StarterActivity injectActivity(StarterActivity instance) {
    StarterActivity_MembersInjector.injectRemoteConfig(
        instance,
        Preconditions.checkNotNull(
            appComponent.analyticsComponent(),
            "Cannot return null from a non-@Nullable component method"));
    StarterActivity_MembersInjector.injectDeepLinkRouter(instance, provideNavigator());
    StarterActivity_MembersInjector.injectAppSettings(instance, provideRouter());
    StarterActivity_MembersInjector.injectConfigSync(instance, provideAnalytics());
    StarterActivity_MembersInjector.injectDeviceInfo(instance, provideFileStore());
    StarterActivity_MembersInjector.injectHomeScreen(instance, provideNotifier());
    // preferenceCache takes androidComponent() directly, the same accessor that AppSettings and
    // FeedLockManager are built from.
    StarterActivity_MembersInjector.injectPreferenceCache(
        instance,
        Preconditions.checkNotNull(
            appComponent.androidComponent(),
            "Cannot return null from a non-@Nullable component method"));
    StarterActivity_MembersInjector.injectHomeRouter(instance, provideHomeScreen());
    return instance;
  }

  /**
   * Only the AppComponent can be supplied from outside; both modules can only take their default
   * values.
   */
  public static final class StarterComponentBuilder {
    private AppComponent appComponent;

    private NetworkModule appModule;

    private VersionModule storageModule;

    private StarterComponentBuilder() {}

    /**
     * Fills unset modules with defaults before validating, then requires an AppComponent. Without
     * one it throws IllegalStateException naming that type, and no component is created.
     */
    public StarterComponent build() {
      if(appModule == null) {
        appModule = new NetworkModule();
      }
      if(storageModule == null) {
        storageModule = new VersionModule();
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStarterComponent(this);
    }

    /**
     * A null argument fails here at once with NullPointerException instead of later in build().
     * Returns this so calls can be chained.
     */
    public StarterComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

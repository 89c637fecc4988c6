/*
 * Supplies a BootstrapIntentService with its collaborators, written by hand in the style Dagger
 * generates. A caller gets a Builder, must pass an AppComponent, and calls build, which fills in
 * default modules and copies them into this component. Each inject call runs injectMembers, which
 * calls the private create methods in a fixed order. Those methods build objects from the modules
 * and from AppComponent getters, calling one another for nested dependencies. No instance is kept
 * between calls, so each create call runs its constructor or factory again, and objects made with
 * new are distinct per call.
 */
package com.seltatia.services.bootstrap;

import com.seltatia.AppComponent;
import com.seltatia.collections.StringMap;
import com.seltatia.analytics.ConfigSync;
import com.seltatia.analytics.AppSettings;
import com.seltatia.api.DeviceApiFactory;
import com.seltatia.api.LibraryApiFactory;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideDatabaseFactory;
import com.seltatia.api.ProvideRepositoryFactory;
import com.seltatia.api.ProvideServiceFactory;
import com.seltatia.api.ProvideSettingsFactory;
import com.seltatia.api.ProvideStorageFactory;
import com.seltatia.api.PushSettingsApiFactory;
import com.seltatia.api.SettingsApiFactory;
import com.seltatia.api.auth.LogoutApi;
import com.seltatia.config.ConfigApi;
import com.seltatia.api.consent.ConsentApi;
import com.seltatia.api.device.DeviceApi;
import com.seltatia.api.library.LibraryApi;
import com.seltatia.marker.Marker;
import com.seltatia.api.push.PushSettingsApi;
import com.seltatia.api.push.PushTokenApi;
import com.seltatia.api.analytics.AnalyticsService;
import com.seltatia.consent.ConsentService;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.infrastructure.device.VersionModule;
import com.seltatia.infrastructure.device.VersionModuleFactory;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.library.LibraryModule;
import com.seltatia.library.LibraryRepositoryFactory;
import com.seltatia.library.LibraryStylesStorageFactory;
import com.seltatia.library.actions.MyStylesRepository;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.login.accountkit.LogoutService;
import com.seltatia.notifications.local.LocalNotificationScheduler;
import com.seltatia.notifications.push.FirebaseTokenProvider_Factory;
import com.seltatia.notifications.push.PushTokenUploader;
import com.seltatia.notifications.push.PushTokenUploader_Factory;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.services.store.DeviceRegistrar;
import com.seltatia.settings.reactive.SettingsObservables;
import com.seltatia.styles.imageloader.StyleFetcher;
import com.seltatia.styles.repository.DailyStylesRepository;
import com.seltatia.styles.repository.SegmentationSettings;
import com.seltatia.subscription.CacheModule;
import com.seltatia.subscription.RemoteResourcesCacheFactory;
import com.seltatia.subscription.billing.AbStorage;
import com.seltatia.subscription.billing.AbTestLoader;
import com.seltatia.subscription.billing.SubscriptionDependencies;

import dagger.internal.Preconditions;

public final class BootstrapComponentImpl implements BootstrapComponent {
    /**
     * Passed to every network API factory call here; set once in initialize from the builder,
     * which defaults it.
     */
    private NetworkModule networkModule;

    /**
     * Source of app-level objects; every getter result goes through checkNotNull, so a null
     * surfaces as a NullPointerException with the shown message at the moment the create method
     * using it runs.
     */
    private AppComponent appModule;

    /**
     * Read only by createPreferenceStore, through VersionModuleFactory.
     */
    private VersionModule infrastructureModule;

    /**
     * Read by createLibraryRepository and createLibraryCache.
     */
    private LibraryModule libraryModule;

    /**
     * Read only by createProfileRepository.
     */
    private ProfileModule profileModule;

    /**
     * Copied from the builder's lifecycleModule; read only by createSubscriptionClient.
     */
    private CacheModule subscriptionModule;

    /**
     * Private, so instances come only from Builder.build, which has already checked appComponent
     * and defaulted the modules.
     */
    private BootstrapComponentImpl(Builder builder) {
        initialize(builder);
    }

    /**
     * Returns an empty Builder; setAppComponent must be called on it before build, or build
     * throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds the config API from networkModule, applicationScope, networkComponent and resources.
     * The other API factories here use the same four arguments, except createAuthCache, which
     * passes ioScope in place of applicationScope.
     */
    private ConfigApi createServiceFactory() {
        return SettingsApiFactory.provideApi(
                networkModule,
                Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Wraps androidComponent. It is called inside createAnalyticsHelper and again directly in
     * injectMembers, so one inject creates two separate AppSettings objects.
     */
    private AppSettings createAnalyticsTracker() {
        return new AppSettings(Preconditions.checkNotNull(appModule.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Pairs a new config API with a new AppSettings. The result is injected into
     * configLoaderService.
     */
    private ConfigSync createAnalyticsHelper() {
        return new ConfigSync(createServiceFactory(), createAnalyticsTracker());
    }

    /**
     * Combines the app context with the version provider from infrastructureModule. It is built
     * twice per inject, once for DeviceRegistrar and once for PushTokenUploader.
     */
    private DeviceInfo createPreferenceStore() {
        return new DeviceInfo(Preconditions.checkNotNull(appModule.appContext(), "Cannot return null from a non-@Nullable component method"), VersionModuleFactory.provideVersionProvider(infrastructureModule));
    }

    /**
     * Device API whose only consumer is createSyncService.
     */
    private DeviceApi createRequestFactory() {
        return DeviceApiFactory.provideApi(
                networkModule,
                Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * DeviceRegistrar from a new DeviceInfo and a new device API; injected into collectService.
     */
    private DeviceRegistrar createSyncService() {
        return new DeviceRegistrar(createPreferenceStore(), createRequestFactory());
    }

    /**
     * AnalyticsService from the usual network arguments; its only consumer is createStyleManager.
     */
    private AnalyticsService createApiClient() {
        return ProvideDatabaseFactory.provideDatabaseDirect(
                networkModule,
                Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Wraps androidComponent, with a new instance for each StyleFetcher.
     */
    private DailyStylesRepository createStyleRepository() {
        return new DailyStylesRepository(Preconditions.checkNotNull(appModule.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Wraps androidComponent, in the same way as createStyleRepository.
     */
    private SegmentationSettings createStyleService() {
        return new SegmentationSettings(Preconditions.checkNotNull(appModule.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Each call builds three fresh dependencies: the analytics service, the daily-styles
     * repository and the segmentation settings.
     */
    private StyleFetcher createStyleManager() {
        return new StyleFetcher(createApiClient(), createStyleRepository(), createStyleService());
    }

    /**
     * PushSettingsApi from the network arguments. It is called by both createPushHandler and
     * createSettingsManager, so each inject runs the factory twice.
     */
    private PushSettingsApi createAuthInterceptor() {
        return PushSettingsApiFactory.provideApi(
                networkModule,
                Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * PushTokenApi, obtained through ProvideStorageFactory.
     */
    private PushTokenApi createLoggingInterceptor() {
        return ProvideStorageFactory.provideStorageDirect(
                networkModule,
                Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Argument order is settings API, token API, device info, then a new FirebaseTokenProvider
     * from its factory.
     */
    private PushTokenUploader createPushHandler() {
        return PushTokenUploader_Factory.newPushTokenUploader(
                createAuthInterceptor(),
                createLoggingInterceptor(),
                createPreferenceStore(),
                FirebaseTokenProvider_Factory.newFirebaseTokenProvider());
    }

    /**
     * LibraryApi whose only consumer is createLibraryMediator.
     */
    private LibraryApi createAppConfig() {
        return LibraryApiFactory.provideApi(
                networkModule,
                Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * MyStylesRepository from libraryModule plus themeProvider, dataComponent and
     * androidComponent. Its only consumer is createLibraryCache.
     */
    private MyStylesRepository createLibraryRepository() {
        return LibraryStylesStorageFactory.provideStorageChecked(
                libraryModule,
                Preconditions.checkNotNull(appModule.themeProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.dataComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * LibraryState built over dataComponent and a new MyStylesRepository. It is called from
     * createLibraryMediator and again from injectMembers, so the two fields get results from
     * separate factory calls.
     */
    private LibraryState createLibraryCache() {
        return LibraryRepositoryFactory.provideRepositoryChecked(
                libraryModule,
                Preconditions.checkNotNull(appModule.dataComponent(), "Cannot return null from a non-@Nullable component method"),
                createLibraryRepository());
    }

    /**
     * Combines the library API with its own LibraryState. The result is stored in the service's
     * libraryService field via injectSubscriptionService.
     */
    private LibraryRepository createLibraryMediator() {
        return new LibraryRepository(createAppConfig(), createLibraryCache());
    }

    /**
     * ProfilePreferences from profileModule, the app context and dataComponent; its only consumer
     * is createLoginManager.
     */
    private ProfilePreferences createProfileRepository() {
        return ProfileRepositoryFactory.provideProfileRepository(
                profileModule,
                Preconditions.checkNotNull(appModule.appContext(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * LogoutApi; the only network factory call here that passes ioScope instead of
     * applicationScope.
     */
    private LogoutApi createAuthCache() {
        return ProvideRepositoryFactory.provideRepositoryDirect(
                networkModule,
                Preconditions.checkNotNull(appModule.ioScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Arguments in order: app context, imageComponent, profile preferences, dataComponent and
     * logout API. The result is injected into loginService.
     */
    private LogoutService createLoginManager() {
        return new LogoutService(
                Preconditions.checkNotNull(appModule.appContext(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.imageComponent(), "Cannot return null from a non-@Nullable component method"),
                createProfileRepository(),
                Preconditions.checkNotNull(appModule.dataComponent(), "Cannot return null from a non-@Nullable component method"),
                createAuthCache());
    }

    /**
     * Needs only the app context.
     */
    private LocalNotificationScheduler createLocalNotifier() {
        return new LocalNotificationScheduler(Preconditions.checkNotNull(appModule.appContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Wraps its own PushSettingsApi, separate from the one built inside createPushHandler.
     */
    private SettingsObservables createSettingsManager() {
        return new SettingsObservables(createAuthInterceptor());
    }

    /**
     * ConsentApi, obtained through ProvideSettingsFactory.
     */
    private ConsentApi createConsentStore() {
        return ProvideSettingsFactory.provideSettingsDirect(
                networkModule,
                Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ConsentService from a new ConsentApi plus androidComponent.
     */
    private ConsentService createConsentManager() {
        return new ConsentService(
                createConsentStore(),
                Preconditions.checkNotNull(appModule.androidComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Marker from the network arguments; consumed only by createSubscriptionManager.
     */
    private Marker createSubscriptionCache() {
        return ProvideServiceFactory.provideServiceDirect(
                networkModule,
                Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * ImageFileManager on the app context; its only consumer is createSubscriptionRepository.
     */
    private ImageFileManager createFileStore() {
        return new ImageFileManager(Preconditions.checkNotNull(appModule.appContext(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * AbStorage backed by a new ImageFileManager.
     */
    private AbStorage createSubscriptionRepository() {
        return new AbStorage(createFileStore());
    }

    /**
     * Arguments in order: app context, a new AbStorage, neuralComponent and applicationScope.
     */
    private SubscriptionDependencies createSubscriptionApi() {
        return new SubscriptionDependencies(
                Preconditions.checkNotNull(appModule.appContext(), "Cannot return null from a non-@Nullable component method"),
                createSubscriptionRepository(),
                Preconditions.checkNotNull(appModule.neuralComponent(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * StringMap cache from subscriptionModule and dataComponent.
     */
    private StringMap createSubscriptionClient() {
        return RemoteResourcesCacheFactory.provideCache(
                subscriptionModule, Preconditions.checkNotNull(appModule.dataComponent(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Has the deepest chain here. It builds a Marker, then SubscriptionDependencies (which builds
     * AbStorage and an ImageFileManager), then a StringMap, and mixes them with networkComponent,
     * eventBus and androidComponent.
     */
    private AbTestLoader createSubscriptionManager() {
        return new AbTestLoader(
                Preconditions.checkNotNull(appModule.networkComponent(), "Cannot return null from a non-@Nullable component method"),
                createSubscriptionCache(),
                createSubscriptionApi(),
                Preconditions.checkNotNull(appModule.eventBus(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appModule.androidComponent(), "Cannot return null from a non-@Nullable component method"),
                createSubscriptionClient());
    }

    /**
     * Copies references without null checks, because build has already defaulted every module and
     * rejected a missing appComponent. The builder's lifecycleModule becomes subscriptionModule.
     */
    private void initialize(final Builder builder) {
        this.networkModule = builder.networkModule;
        this.appModule = builder.appComponent;
        this.infrastructureModule = builder.infrastructureModule;
        this.libraryModule = builder.libraryModule;
        this.profileModule = builder.profileModule;
        this.subscriptionModule = builder.lifecycleModule;
    }

    /**
     * Discards the instance that injectMembers returns.
     */
    @Override
    public void inject(BootstrapIntentService bootstrapIntentService) {
        injectMembers(bootstrapIntentService);
    }

    /**
     * Each create call runs just before its setter. If a checkNotNull throws partway, fields set
     * earlier stay assigned and later ones stay untouched. Values taken straight from appModule
     * (config, analytics, subscription, subscription status, neural and theme provider components)
     * are whatever AppComponent returns; everything else is built here.
     */
    private BootstrapIntentService injectMembers(BootstrapIntentService instance) {
        // Setter names differ from target fields; for example, this one writes
        // configLoaderService.
        BootstrapIntentService_MembersInjector.injectAnalyticsHelper(instance, createAnalyticsHelper());
        BootstrapIntentService_MembersInjector.injectCollectService(instance, createSyncService());
        BootstrapIntentService_MembersInjector.injectStyleManager(instance, createStyleManager());
        BootstrapIntentService_MembersInjector.injectPushHandler(instance, createPushHandler());
        BootstrapIntentService_MembersInjector.injectConfig(
                instance,
                Preconditions.checkNotNull(appModule.configComponent(), "Cannot return null from a non-@Nullable component method"));
        BootstrapIntentService_MembersInjector.injectLibraryService(
                instance,
                Preconditions.checkNotNull(appModule.analyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        // The LibraryRepository lands in the libraryService field.
        BootstrapIntentService_MembersInjector.injectSubscriptionService(instance, createLibraryMediator());
        // subscriptionComponent is typed as a PurchaseManager by the injector and is stored in
        // subscriptionService.
        BootstrapIntentService_MembersInjector.injectDataStore(
                instance,
                Preconditions.checkNotNull(appModule.subscriptionComponent(), "Cannot return null from a non-@Nullable component method"));
        BootstrapIntentService_MembersInjector.injectBillingService(
                instance,
                Preconditions.checkNotNull(appModule.subscriptionStatusComponent(), "Cannot return null from a non-@Nullable component method"));
        BootstrapIntentService_MembersInjector.injectLoginManager(instance, createLoginManager());
        BootstrapIntentService_MembersInjector.injectLocalNotifier(instance, createLocalNotifier());
        BootstrapIntentService_MembersInjector.injectSettingsService(instance, createSettingsManager());
        // This is the second AppSettings in this call, distinct from the one built inside
        // createAnalyticsHelper above.
        BootstrapIntentService_MembersInjector.injectAnalyticsTracker(instance, createAnalyticsTracker());
        BootstrapIntentService_MembersInjector.injectEventBus(
                instance,
                Preconditions.checkNotNull(appModule.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
        BootstrapIntentService_MembersInjector.injectStylesSyncChannel(
                instance,
                Preconditions.checkNotNull(appModule.themeProvider(), "Cannot return null from a non-@Nullable component method"));
        // This LibraryState comes from a separate factory call from the one inside the
        // LibraryRepository set above.
        BootstrapIntentService_MembersInjector.injectLibraryRepository(instance, createLibraryCache());
        BootstrapIntentService_MembersInjector.injectConsentService(instance, createConsentManager());
        // Last step, and the longest construction chain; a null from eventBus or any earlier
        // getter in that chain stops it here.
        BootstrapIntentService_MembersInjector.injectSubscriptionPurchaseService(instance, createSubscriptionManager());
        return instance;
    }

    /**
     * Only appComponent has a setter, so the other five fields stay null until build supplies
     * their defaults.
     */
    public static final class Builder {
        private NetworkModule networkModule;

        private AppComponent appComponent;

        private VersionModule infrastructureModule;

        private LibraryModule libraryModule;

        private ProfileModule profileModule;

        private CacheModule lifecycleModule;

        private Builder() {
        }

        /**
         * Defaults are created before the appComponent check, so a build without setAppComponent
         * still allocates modules, then throws IllegalStateException. A second build on the same
         * builder reuses the modules stored by the first, so both components share those objects.
         */
        public BootstrapComponent build() {
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            if (infrastructureModule == null) {
                this.infrastructureModule = new VersionModule();
            }
            if (libraryModule == null) {
                this.libraryModule = new LibraryModule();
            }
            if (profileModule == null) {
                this.profileModule = new ProfileModule();
            }
            if (lifecycleModule == null) {
                this.lifecycleModule = new CacheModule();
            }
            if (appComponent == null) {
                // The message reads as the class's canonical name followed by " must be set".
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new BootstrapComponentImpl(this);
        }

        /**
         * A null argument throws a NullPointerException here rather than in build. A later call
         * replaces the earlier value, and the method returns this for chaining.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}

/*
 * Assembles the app's object graph and hands out shared services through the AppComponent methods.
 * Builder gathers the modules, build() requires an AppModule and fills every other module with a
 * new default, and the constructor runs initialize, which chains factories so each one receives
 * those built before it. Providers wrapped in DoubleCheck keep the first instance they create, so
 * the Moshi, the OkHttp clients, the image loader, the cache manager and the relays are one per
 * component. Other accessors construct a fresh object on each call, often over a fresh
 * JsonPreferences that still shares the cached Moshi.
 */
package com.seltatia;

import okhttp3.OkHttpClient;

import android.content.Context;
import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageLoaderModuleFactory;
import com.renrevo.imageloader.ImageLoaderModule;
import com.renrevo.styletransfer.StyleProcessor;
import com.renrevo.styletransfer.StyleProcessorFactory;
import com.seltatia.analytics2.SessionTracker;
import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.api.ProvideConfigFactory;
import com.seltatia.api.ProvideRepositoryFactory;
import com.seltatia.api.appsflyer.SubscriptionApi;
import com.seltatia.account.SessionStore;
import com.seltatia.auth.SessionStoreFactory;
import com.seltatia.auth.TokenInterceptorFactory;
import com.seltatia.cache.CacheManager;
import com.seltatia.subscription.CacheModule;
import com.seltatia.config.RemoteConfigManager;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.feed.FeedUpdateNotifier;
import com.seltatia.feed.newpost.upload.UploadState;
import com.seltatia.infrastructure.device.VersionModuleFactory;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.infrastructure.device.DeviceInfoFactory;
import com.seltatia.infrastructure.device.VersionModule;
import com.seltatia.infrastructure.network.AuthServiceFactory;
import com.seltatia.infrastructure.network.ServiceFactory;
import com.seltatia.infrastructure.network.ServiceWithDepsFactory;
import com.seltatia.infrastructure.network.ClientFactory;
import com.seltatia.infrastructure.network.SessionServiceFactory;
import com.seltatia.infrastructure.network.NetworkModule;
import com.seltatia.infrastructure.network.ConfigServiceFactory;
import com.seltatia.infrastructure.json.ClientProvideFactory;
import com.seltatia.login.accountkit.LogoutService_Factory;
import com.seltatia.notifications.push.PushNotificationRelay;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.providers.ObjectProviderFactory;
import com.seltatia.providers.FeedManagerFactory;
import com.seltatia.providers.ProvidersModule;
import com.seltatia.providers.StyleTypeFactory;
import com.seltatia.providers.StyleCatalogFactory;
import com.seltatia.providers.NewPostProviderFactory;
import com.seltatia.analytics.AppSettings;
import com.seltatia.statistics.EventCounter;
import com.seltatia.styles.model.StyleCatalog;
import com.seltatia.styles.imageloader.StyleLoadState;
import com.seltatia.subscription.SubscriptionCacheFactory;
import com.seltatia.subscription.billing.BillingManager;
import com.seltatia.subscription.billing.PurchaseManager;
import com.seltatia.subscription.billing.SubscriptionCache;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component wiring the application's modules together.
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Every field below is assigned only in initialize; the plain factory fields exist to be passed
   * into later factories, while the DoubleCheck-wrapped Provider fields are what the accessors
   * read.
   */
  private TokenInterceptorFactory tokenInterceptorFactory;
  private com.seltatia.api.NetworkModule apiModule;
  /**
   * Built from the base client alone, without the token or auth factories; both ioScope and the
   * repository factory read it.
   */
  private Provider<OkHttpClient> unauthorizedClientProvider;
  private com.seltatia.analytics2.ServiceModule analyticsModule;
  private Provider<CacheManager> cacheManagerProvider;
  private com.seltatia.analytics2.ServiceFactory sessionTrackerFactory;
  private CacheModule subscriptionModule;
  private Provider<BehaviorRelay<UploadState>> uploadStateRelayProvider;
  private LogoutService_Factory loginManagerFactory;
  private SessionStoreFactory sessionStoreFactory;
  private DeviceInfoFactory deviceInfoFactory;
  private StyleProcessorFactory styleProcessorFactory;
  private ResourcesFactory resourcesFactory;
  private Provider<Moshi> serializerProvider;
  /**
   * Derived from authorizedClientProvider; applicationScope and provideUploader read it.
   */
  private Provider<OkHttpClient> authorizedApiClientProvider;
  private VersionModule versionModule;
  /**
   * Adds tokenInterceptorFactory and authInterceptorFactory on top of the base client.
   */
  private Provider<OkHttpClient> authorizedClientProvider;
  private Provider<BehaviorRelay<StyleLoadState>> styleLoadRelayProvider;
  private ContextFactory contextFactory;
  private Provider<OkHttpClient> imageClientProvider;
  private VersionModuleFactory appVersionFactory;
  private Provider<BehaviorRelay<Object>> eventRelayProvider;
  private Provider<FeedUpdateNotifier> feedUpdateNotifierProvider;
  /**
   * Root of the other four OkHttp providers, which each receive this cached provider rather than
   * building their own base.
   */
  private Provider<OkHttpClient> baseClientProvider;
  private AuthServiceFactory authInterceptorFactory;
  private Provider<BehaviorRelay<StyleCatalog>> styleCatalogRelayProvider;

  /** One relay for the app: the messaging service posts to the one that home listens to. */
  private final PushNotificationRelay pushNotificationRelay = new PushNotificationRelay();
  private ProfileRepositoryFactory profileRepositoryFactory;
  private ProvideRepositoryFactory repositoryFactory;
  private Provider<ImageLoader> imageLoaderProvider;
  /**
   * Every Context and Resources lookup passes this AppModule to the static ContextFactory or
   * ResourcesFactory methods instead of going through contextFactory.
   */
  private AppModule application;

  /**
   * Reached only from Builder.build, after defaults are filled, so initialize sees a non-null
   * module for each builder field.
   */
  private AppComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new FeedLockManager on each call, over a fresh JsonPreferences from androidComponent.
   */
  private FeedLockManager createFeedLockManager() {return new FeedLockManager(ContextFactory.provideNonNullContext(application), androidComponent());}

  /**
   * Constructs DeviceInfo directly from the context and version provider, so it is a new instance
   * per call rather than one from deviceInfoFactory.
   */
  private DeviceInfo createDeviceInfo() {return new DeviceInfo(ContextFactory.provideNonNullContext(application), VersionModuleFactory.provideVersionProvider(versionModule));}

  /**
   * Creates a new SubscriptionApi per call, but the client and Moshi it receives are the cached
   * instances, so all such APIs share one authorized connection setup.
   */
  private SubscriptionApi provideUploader() {return ProvideConfigFactory.provideConfigDirect(apiModule, authorizedApiClientProvider.get(), serializerProvider.get(), ResourcesFactory.provideNonNullResources(application));}

  /**
   * New AppSettings per call, each over its own JsonPreferences.
   */
  private AppSettings provideAuthInterceptor() {return new AppSettings(androidComponent());}

  /**
   * Order matters: each create call reads fields assigned earlier, and moving a line above the
   * factory it uses would pass a null field into that factory.
   */
  private void initialize(final Builder builder) {
    this.application = builder.applicationModule;
    this.versionModule = builder.versionModule;
    // Set first because the repository and auth factories further down take this provider.
    this.serializerProvider = DoubleCheck.provider(ClientProvideFactory.create(builder.serializationModule));
    this.contextFactory = ContextFactory.create(builder.applicationModule);
    this.appVersionFactory = VersionModuleFactory.create(builder.versionModule);
    this.deviceInfoFactory = DeviceInfoFactory.create(contextFactory, appVersionFactory);
    this.sessionTrackerFactory = com.seltatia.analytics2.ServiceFactory.create(builder.analyticsModule, contextFactory);
    this.styleProcessorFactory = StyleProcessorFactory.create(contextFactory);
    // The device info, session tracker and style processor factories are created just above
    // because the base client needs all three.
    this.baseClientProvider = DoubleCheck.provider(ClientFactory.create(builder.networkModule, contextFactory, deviceInfoFactory, sessionTrackerFactory, styleProcessorFactory));
    this.imageClientProvider = DoubleCheck.provider(SessionServiceFactory.create(builder.networkModule, baseClientProvider));
    this.imageLoaderProvider = DoubleCheck.provider(ImageLoaderModuleFactory.create(builder.imageLoaderModule, contextFactory, imageClientProvider));
    this.sessionStoreFactory = SessionStoreFactory.create(contextFactory);
    this.tokenInterceptorFactory = TokenInterceptorFactory.create(sessionStoreFactory);
    // The cached CacheManager is shared by the profile repository, the logout factory,
    // dataComponent and createSubscriptionCore.
    this.cacheManagerProvider = DoubleCheck.provider((Provider<CacheManager>) CacheManager::new);
    this.profileRepositoryFactory = ProfileRepositoryFactory.create(builder.profileModule, contextFactory, cacheManagerProvider);
    // The repository factory on the next lines uses this unauthorized client, so the login path
    // feeding the authorized client does not loop back to the authorized client itself.
    this.unauthorizedClientProvider = DoubleCheck.provider(ConfigServiceFactory.create(builder.networkModule, baseClientProvider));
    this.resourcesFactory = ResourcesFactory.create(builder.applicationModule);
    this.repositoryFactory = ProvideRepositoryFactory.create(builder.apiModule, unauthorizedClientProvider, serializerProvider, resourcesFactory);
    // Collects session store, profile repository, cache manager and repository so
    // authInterceptorFactory can take this one factory.
    this.loginManagerFactory = LogoutService_Factory.create(contextFactory, sessionStoreFactory, profileRepositoryFactory, cacheManagerProvider, repositoryFactory);
    this.authInterceptorFactory = AuthServiceFactory.create(builder.networkModule, loginManagerFactory, serializerProvider);
    this.authorizedClientProvider = DoubleCheck.provider(ServiceWithDepsFactory.create(builder.networkModule, baseClientProvider, tokenInterceptorFactory, authInterceptorFactory));
    this.authorizedApiClientProvider = DoubleCheck.provider(ServiceFactory.create(builder.networkModule, authorizedClientProvider));
    // The five relays are cached here, so every stylesComponent, newPostComponent, themeProvider,
    // eventBus and feedComponent caller shares the same instance.
    this.styleLoadRelayProvider = DoubleCheck.provider(StyleCatalogFactory.create(builder.relaysModule));
    this.uploadStateRelayProvider = DoubleCheck.provider(NewPostProviderFactory.create(builder.relaysModule));
    this.styleCatalogRelayProvider = DoubleCheck.provider(StyleTypeFactory.create(builder.relaysModule));
    this.eventRelayProvider = DoubleCheck.provider(ObjectProviderFactory.create(builder.relaysModule));
    this.feedUpdateNotifierProvider = DoubleCheck.provider(FeedManagerFactory.create(builder.relaysModule));
    // These modules are kept for accessors that call static provide methods directly instead of
    // going through a stored factory.
    this.analyticsModule = builder.analyticsModule;
    this.apiModule = builder.apiModule;
    this.subscriptionModule = builder.subscriptionModule;
  }

  /**
   * Fills the three injected members of the application; see injectApplication.
   */
  @Override public void inject(PrismaApplication application) {
    injectApplication(application);
  }

  @Override public Resources resources() {
    return ResourcesFactory.provideNonNullResources(application);
  }

  @Override public Context appContext() {
    return ContextFactory.provideNonNullContext(application);
  }

  @Override public Moshi networkComponent() {
    return serializerProvider.get();
  }

  /**
   * A new JsonPreferences per call; only the Moshi inside it is shared.
   */
  @Override public JsonPreferences androidComponent() {
    return new JsonPreferences(ContextFactory.provideNonNullContext(application), serializerProvider.get());
  }

  @Override public ImageLoader neuralComponent() {
    return imageLoaderProvider.get();
  }

  /**
   * Returns the cached client that carries the token and auth additions.
   */
  @Override public OkHttpClient applicationScope() {
    return authorizedApiClientProvider.get();
  }

  /**
   * Returns the cached client built without those additions.
   */
  @Override public OkHttpClient ioScope() {
    return unauthorizedClientProvider.get();
  }

  /**
   * New EventCounter per call, unlike the relay and client accessors.
   */
  @Override public EventCounter databaseComponent() {
    return new EventCounter(ContextFactory.provideNonNullContext(application));
  }

  /**
   * New RemoteConfigManager per call with no dependencies.
   */
  @Override public RemoteConfigManager analyticsComponent() {
    return new RemoteConfigManager();
  }

  @Override public BehaviorRelay<StyleLoadState> stylesComponent() {
    return styleLoadRelayProvider.get();
  }

  @Override public BehaviorRelay<UploadState> newPostComponent() {
    return uploadStateRelayProvider.get();
  }

  @Override public BehaviorRelay<StyleCatalog> themeProvider() {
    return styleCatalogRelayProvider.get();
  }

  @Override public BehaviorRelay<Object> eventBus() {
    return eventRelayProvider.get();
  }

  @Override public FeedUpdateNotifier feedComponent() {
    return feedUpdateNotifierProvider.get();
  }

  /**
   * Returns the one PushNotificationRelay field, so every caller gets the same instance without a
   * provider.
   */
  @Override public PushNotificationRelay pushComponent() {
    return pushNotificationRelay;
  }

  /**
   * New SessionStore per call from the context, separate from the instances sessionStoreFactory
   * produces.
   */
  @Override public SessionStore imageComponent() {
    return new SessionStore(ContextFactory.provideNonNullContext(application));
  }

  @Override public CacheManager dataComponent() {
    return cacheManagerProvider.get();
  }

  /**
   * Calls the static provide method directly, so each call builds a new SessionTracker instead of
   * reusing one.
   */
  @Override public SessionTracker configComponent() {
    return com.seltatia.analytics2.ServiceFactory.provideService(analyticsModule, ContextFactory.provideNonNullContext(application));
  }

  @Override public StyleProcessor mlComponent() {
    return new StyleProcessor(ContextFactory.provideNonNullContext(application));
  }

  /**
   * Each call assembles a new PurchaseManager and with it a new cache, API, BillingManager and
   * DeviceInfo; only the CacheManager, clients and Moshi beneath them are shared.
   */
  @Override public PurchaseManager subscriptionComponent() {
    return new PurchaseManager(ContextFactory.provideNonNullContext(application), createSubscriptionCore(), provideUploader(), subscriptionStatusComponent(), createDeviceInfo());
  }

  /**
   * New BillingManager per call, each holding its own AppSettings.
   */
  @Override public BillingManager subscriptionStatusComponent() {
    return new BillingManager(ContextFactory.provideNonNullContext(application), provideAuthInterceptor());
  }

  /**
   * The returned cache is new per call but wraps the single cached CacheManager.
   */
  public SubscriptionCache createSubscriptionCore() {
    return SubscriptionCacheFactory.provideCache(subscriptionModule, ContextFactory.provideNonNullContext(application), cacheManagerProvider.get());
  }

  /**
   * Sets config, feed service and infrastructure from configComponent and fresh FeedLockManager
   * and DeviceInfo, then returns the same instance it received.
   */
  private PrismaApplication injectApplication(PrismaApplication instance) {
    PrismaApplication_MembersInjector.injectConfig(instance, configComponent());
    PrismaApplication_MembersInjector.injectFeedService(instance, createFeedLockManager());
    PrismaApplication_MembersInjector.injectInfrastructure(instance, createDeviceInfo());
    return instance;
  }

  /**
   * Obtained only through AppComponent2.builder(); only applicationModule and storageModule have
   * setters, so the other modules always come from build's defaults.
   */
  public static final class Builder {
    private VersionModule versionModule;

    private com.seltatia.infrastructure.json.NetworkModule serializationModule;

    private ProvidersModule relaysModule;

    private NetworkModule networkModule;

    private com.seltatia.api.NetworkModule apiModule;

    private CacheModule subscriptionModule;

    private ImageLoaderModule imageLoaderModule;

    private com.seltatia.analytics2.ServiceModule analyticsModule;

    private CacheModule cacheModule;

    private ProfileModule profileModule;

    private AppModule applicationModule;

    private Builder() {
    }

    /**
     * AppModule has no default: builder().build() without applicationModule throws
     * IllegalStateException naming the AppModule class; each other null module is replaced by a
     * new one.
     */
    public AppComponent build() {
      if(applicationModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if(analyticsModule == null) {
        this.analyticsModule = new com.seltatia.analytics2.ServiceModule();
      }
      if(serializationModule == null) {
        this.serializationModule = new com.seltatia.infrastructure.json.NetworkModule();
      }
      if(versionModule == null) {
        this.versionModule = new VersionModule();
      }
      if(networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if(imageLoaderModule == null) {
        this.imageLoaderModule = new ImageLoaderModule();
      }
      if(cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if(profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if(apiModule == null) {
        this.apiModule = new com.seltatia.api.NetworkModule();
      }
      if(relaysModule == null) {
        this.relaysModule = new ProvidersModule();
      }
      if(subscriptionModule == null) {
        this.subscriptionModule = new CacheModule();
      }
      return new AppComponent2(this);
    }

    public Builder applicationModule(AppModule applicationModule) {
      // Dagger's checkNotNull throws NullPointerException on null, so a null here fails at once
      // instead of reaching build's missing-module check.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Sets networkModule, which every OkHttp provider and authInterceptorFactory receive; without
     * this call build supplies a new NetworkModule.
     */
    public Builder storageModule(NetworkModule storageModule) {
      this.networkModule = Preconditions.checkNotNull(storageModule);
      return this;
    }
  }
}

/*
 * Implements LibraryComponent by filling the fields of the library activities and fragments with
 * objects built from an AppComponent and five modules. Builder.build supplies default modules and
 * requires the AppComponent, and the constructor copies them into fields through initialize. Each
 * public inject method hands its instance to a private members method. That method calls create
 * helpers that assemble the graph from the bottom up: app-level values are read and null-checked,
 * passed to module factory methods, then passed into constructors. Nothing is stored between
 * calls, so each injection builds its own objects, and any sharing comes from the CacheManager
 * lookups inside LibraryModule.
 */
package com.seltatia.library;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.LibraryApiFactory;
import com.seltatia.api.ProvideLayoutFactory;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.library.LibraryApi;
import com.seltatia.api.download.PostApi;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedModuleFactory;
import com.seltatia.feed.FeedPostsRepositoryFactory;
import com.seltatia.feed.cache.FeedPageCache;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.cache.PostCache;
import com.seltatia.infrastructure.facebook.CallbackManagerModule;
import com.seltatia.infrastructure.facebook.FacebookProviderFactory;
import com.seltatia.library.activity.LibraryActivity;
import com.seltatia.library.activity.LibraryActivity_MembersInjector;
import com.seltatia.library.activity.LibraryBlockActivity;
import com.seltatia.library.activity.LibraryBlockActivity_MembersInjector;
import com.seltatia.library.activity.LibraryRemovedActivity;
import com.seltatia.library.activity.LibraryRemovedActivity_MembersInjector;
import com.seltatia.library.activity.LibraryStylesActivity;
import com.seltatia.library.activity.LibraryStylesActivity_MembersInjector;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.library.styles.LibraryStylePresenter;
import com.seltatia.library.actions.MyStylesRepository;
import com.seltatia.library.ui.BlockViewModelFactory;
import com.seltatia.library.ui.FavouritesFragment;
import com.seltatia.library.ui.LibraryAdapter_MembersInjector;
import com.seltatia.library.ui.LibraryArtStylesFragment;
import com.seltatia.library.ui.LibraryFragment_MembersInjector;
import com.seltatia.library.ui.LibraryItemFactory;
import com.seltatia.library.ui.ShowRemovedViewModelFactory;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.UserProfileManager;
import com.seltatia.subscription.SubscriptionLauncher;

import dagger.internal.Preconditions;

public final class DaggerLibraryComponent implements LibraryComponent {
  /**
   * Source of every app-level dependency. Each read is wrapped in checkNotNull, so a null from any
   * of its methods fails at injection time with the shown message instead of reaching a screen.
   */
  private AppComponent appComponent;
  /**
   * The modules below always hold fresh default instances, because the Builder has no setters for
   * them and build creates each one with its no-arg constructor.
   */
  private LibraryModule libraryModule;
  private NetworkModule networkModule;
  private CallbackManagerModule callbackManagerModule;
  private ProfileModule profileModule;
  private FeedModule feedModule;

  /**
   * Private, so instances come only from Builder.build, which has already checked that
   * appComponent is set.
   */
  private DaggerLibraryComponent(final Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps the app context in a new NetworkConnectivity on each call. The four activities receive
   * it through ReceiverMembersInjector; the two fragments do not.
   */
  private NetworkConnectivity createLibraryRepositoryHolder() {
    return new NetworkConnectivity(Preconditions.checkNotNull(
        appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds the StyleCatalog relay from themeProvider, the CacheManager from dataComponent and the
   * JsonPreferences from androidComponent, in the parameter order provideStorageChecked expects.
   */
  private MyStylesRepository createMyStylesStorage() {
    return LibraryStylesStorageFactory.provideStorageChecked(
        libraryModule,
        Preconditions.checkNotNull(
            appComponent.themeProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Builds a new MyStylesRepository request on every call and passes it, with the CacheManager, to
   * the module, which looks up the state under its cache key.
   */
  private LibraryState createLibraryState() {
    return LibraryRepositoryFactory.provideRepositoryChecked(
        libraryModule,
        Preconditions.checkNotNull(
            appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"),
        createMyStylesStorage());
  }

  /**
   * The application scope, network component and resources used here are the same three inputs
   * that createUserApi and createPostApi use.
   */
  private LibraryApi createLibraryApi() {
    return LibraryApiFactory.provideApi(networkModule,
        Preconditions.checkNotNull(
            appComponent.applicationScope(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Does not reuse a state passed in; it runs the whole createLibraryState path again.
   */
  private LibraryRepository createLibraryRepository() {
    return new LibraryRepository(createLibraryApi(), createLibraryState());
  }

  /**
   * Reaches createLibraryState twice, once directly and once through createLibraryRepository, and
   * adds a new SubscriptionLauncher.
   */
  private LibraryStylePresenter createLibraryStylePresenter() {
    return new LibraryStylePresenter(
        createLibraryState(), createLibraryRepository(), new SubscriptionLauncher());
  }

  /**
   * Needs neuralComponent and subscriptionComponent to be non-null, on top of everything
   * createLibraryRepository requires.
   */
  private LibraryItemFactory createLibraryItemFactory() {
    return new LibraryItemFactory(
        Preconditions.checkNotNull(
            appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"),
        createLibraryRepository(),
        Preconditions.checkNotNull(
            appComponent.subscriptionComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Profile preferences come from ProfileModule, built from the app context and the CacheManager
   * taken from dataComponent.
   */
  private ProfilePreferences createProfilePreferences() {
    return ProfileRepositoryFactory.provideProfileRepository(
        profileModule,
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserApi createUserApi() {
    return ProvideNetworkFactory.provideNetworkDirect(networkModule,
        Preconditions.checkNotNull(
            appComponent.applicationScope(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private FollowCounter createFollowCounter() {
    return ProfilePresenterFactory.providePresenter(
        profileModule,
        Preconditions.checkNotNull(
            appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"),
        createUserApi());
  }

  /**
   * One call runs createUserApi twice, once here and once inside createFollowCounter, so the
   * manager and its FollowCounter each get the result of a separate call.
   */
  private UserProfileManager createUserProfileManager() {
    return new UserProfileManager(createProfilePreferences(), createFollowCounter(), createUserApi());
  }

  /**
   * The page cache and the post cache below are both built from dataComponent through FeedModule.
   */
  private FeedPageCache createFeedPageCache() {
    return FeedModuleFactory.provideFeed(
        feedModule,
        Preconditions.checkNotNull(
            appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private PostCache createPostCache() {
    return FeedPostsRepositoryFactory.provideFeedPostsRepository(
        feedModule,
        Preconditions.checkNotNull(
            appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private PostApi createPostApi() {
    return ProvideLayoutFactory.provideLayoutDirect(networkModule,
        Preconditions.checkNotNull(
            appComponent.applicationScope(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The deepest chain in this class: one call builds two caches, a PostApi and a full
   * UserProfileManager, which itself calls createUserApi twice.
   */
  private FeedRepository createFeedRepository() {
    return new FeedRepository(createFeedPageCache(), createPostCache(), createPostApi(), createUserProfileManager());
  }

  /**
   * Depends only on neuralComponent.
   */
  private BlockViewModelFactory createBlockViewModelFactory() {
    return new BlockViewModelFactory(Preconditions.checkNotNull(
        appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies references. All construction waits for the create helpers, so no dependency is
   * built until an inject method runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.libraryModule = builder.libraryModule;
    this.networkModule = builder.networkModule;
    this.callbackManagerModule = builder.callbackManagerModule;
    this.profileModule = builder.profileModule;
    this.feedModule = builder.feedModule;
  }

  @Override
  public void injectLibraryActivity(final LibraryActivity libraryActivity) {
    // The returned instance is discarded because the interface method is void.
    injectLibraryActivityMembers(libraryActivity);
  }

  @Override
  public void injectLibraryRemovedActivity(final LibraryRemovedActivity libraryRemovedActivity) {
    injectLibraryRemovedMembers(libraryRemovedActivity);
  }

  @Override
  public void injectLibraryBlockActivity(final LibraryBlockActivity libraryBlockActivity) {
    injectLibraryBlockMembers(libraryBlockActivity);
  }

  @Override
  public void injectLibraryStylesActivity(final LibraryStylesActivity libraryStylesActivity) {
    injectLibraryStylesMembers(libraryStylesActivity);
  }

  @Override
  public void injectLibraryArtStylesFragment(final LibraryArtStylesFragment libraryArtStylesFragment) {
    injectLibraryArtStylesFragmentMembers(libraryArtStylesFragment);
  }

  @Override
  public void injectFavouritesFragment(final FavouritesFragment favouritesFragment) {
    injectFavouritesFragmentMembers(favouritesFragment);
  }

  private LibraryActivity injectLibraryActivityMembers(
      final LibraryActivity instance) {
    // For this activity, createLibraryState is reached three times: once on the next line and
    // twice inside createLibraryStylePresenter.
    ReceiverMembersInjector.injectField(instance, createLibraryRepositoryHolder());
    instance.libraryRepository = createLibraryState();
    instance.changeStateListenerFactory = createLibraryStylePresenter();
    // Assignments happen in order, so an exception from provideFacebookOrThrow leaves the fields
    // above already set.
    instance.callbackManager = FacebookProviderFactory.provideFacebookOrThrow(callbackManagerModule);
    return instance;
  }

  private LibraryRemovedActivity injectLibraryRemovedMembers(
      final LibraryRemovedActivity instance) {
    // Same wiring as LibraryBlockActivity. Here libraryService, libraryStyleViewModelFactory and
    // the presenter each build their own LibraryRepository.
    ReceiverMembersInjector.injectField(instance, createLibraryRepositoryHolder());
    instance.libraryService = createLibraryRepository();
    instance.libraryStyleViewModelFactory = createLibraryItemFactory();
    instance.changeStateListenerFactory = createLibraryStylePresenter();
    instance.callbackManager = FacebookProviderFactory.provideFacebookOrThrow(callbackManagerModule);
    return instance;
  }

  private LibraryBlockActivity injectLibraryBlockMembers(
      final LibraryBlockActivity instance) {
    ReceiverMembersInjector.injectField(instance, createLibraryRepositoryHolder());
    instance.libraryService = createLibraryRepository();
    instance.libraryStyleViewModelFactory = createLibraryItemFactory();
    instance.changeStateListenerFactory = createLibraryStylePresenter();
    instance.callbackManager = FacebookProviderFactory.provideFacebookOrThrow(callbackManagerModule);
    return instance;
  }

  private LibraryStylesActivity injectLibraryStylesMembers(
      final LibraryStylesActivity instance) {
    // The widest injection. Besides the library objects, it builds a UserProfileManager and a
    // FeedRepository and reads neuralComponent, subscriptionComponent and androidComponent
    // directly, so a null from any of these stops injection partway through.
    ReceiverMembersInjector.injectField(instance, createLibraryRepositoryHolder());
    instance.profileService = createUserProfileManager();
    instance.feedService = createFeedRepository();
    instance.imageLoader = Preconditions.checkNotNull(
            appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method");
    instance.subscriptionService = Preconditions.checkNotNull(
            appComponent.subscriptionComponent(), "Cannot return null from a non-@Nullable component method");
    instance.preferenceCache = Preconditions.checkNotNull(
            appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method");
    instance.libraryService = createLibraryRepository();
    instance.libraryRepository = createLibraryState();
    instance.callbackManager = FacebookProviderFactory.provideFacebookOrThrow(callbackManagerModule);
    // This activity gets no presenter, so this launcher is created directly rather than inside
    // one.
    instance.purchaseRouter = new SubscriptionLauncher();
    return instance;
  }

  private LibraryArtStylesFragment injectLibraryArtStylesFragmentMembers(
      final LibraryArtStylesFragment instance) {
    // Fragments receive neither the context wrapper nor a callback manager.
    instance.libraryService = createLibraryRepository();
    instance.blockViewModelFactory = createBlockViewModelFactory();
    instance.libraryStyleViewModelFactory = createLibraryItemFactory();
    instance.changeStateListenerFactory = createLibraryStylePresenter();
    return instance;
  }

  private FavouritesFragment injectFavouritesFragmentMembers(
      final FavouritesFragment instance) {
    instance.libraryService = createLibraryRepository();
    instance.libraryStyleViewModelFactory = createLibraryItemFactory();
    instance.changeStateListenerFactory = createLibraryStylePresenter();
    instance.libraryFactory = createLibraryState();
    instance.showRemovedViewModelFactory = new ShowRemovedViewModelFactory();
    return instance;
  }

  /**
   * Collects only the AppComponent; the modules cannot be supplied from outside.
   */
  public static final class Builder {
    private AppComponent appComponent;
    private LibraryModule libraryModule;
    private NetworkModule networkModule;
    private CallbackManagerModule callbackManagerModule;
    private ProfileModule profileModule;
    private FeedModule feedModule;

    private Builder() {
    }

    /**
     * Module defaults are filled in first, then a missing AppComponent is rejected. For example,
     * builder().build() without calling appComponent throws IllegalStateException with
     * AppComponent's canonical name followed by " must be set".
     */
    public LibraryComponent build() {
      if (libraryModule == null) {
        this.libraryModule = new LibraryModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (callbackManagerModule == null) {
        this.callbackManagerModule = new CallbackManagerModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLibraryComponent(this);
    }

    public Builder appComponent(final AppComponent appComponent) {
      // Null is rejected here, so the check in build only catches the case where this setter was
      // never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Builds the objects that the two discover fragments need. It pulls shared services from an
 * AppComponent and turns them, through module factory calls, into a feed repository, a likes
 * cache, device info and more. A Builder must receive the AppComponent, and build then fills in
 * default modules and creates the component. Each inject method sets the same base members on its
 * fragment, then sets a FeedRepository presenter through an injector specific to that fragment.
 * The private getters keep nothing: each call builds its part of the graph again, so every
 * injection gets new FeedRepository and DeviceInfo objects.
 */
package com.seltatia.feed.discover;

import com.seltatia.AppComponent;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedModuleFactory;
import com.seltatia.feed.FeedPostsRepositoryFactory;
import com.seltatia.feed.LikesModuleFactory;
import com.seltatia.feed.cache.FeedPageCache;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.cache.PostCache;
import com.seltatia.feed.discover.ui.DiscoverControllerInjector;
import com.seltatia.feed.discover.ui.DiscoverViewModelInjector;
import com.seltatia.feed.discover.ui.FeedBaseDiscoverFragmentInjector;
import com.seltatia.feed.discover.ui.FeedDiscoverFragment;
import com.seltatia.feed.discover.ui.RecentDiscoverFragment;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.infrastructure.device.VersionModule;
import com.seltatia.infrastructure.device.VersionModuleFactory;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideLayoutFactory;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.download.PostApi;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.profile.ProfileModule;
import com.seltatia.profile.ProfilePresenterFactory;
import com.seltatia.profile.ProfileRepositoryFactory;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.UserProfileManager;

import dagger.internal.Preconditions;

public final class DaggerDiscoverComponent implements FeedDiscoverFragmentComponent {
  private AppComponent appComponent;

  private VersionModule infrastructureModule;

  private FeedModule feedModule;

  private NetworkModule dataModule;

  private ProfileModule profileModule;

  private DaggerDiscoverComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Every checkNotNull in this class throws a NullPointerException with the given message if the
   * AppComponent returns null for a dependency it declares non-null. Here the app context is
   * combined with the version provider from the default VersionModule.
   */
  private DeviceInfo getInfrastructureApi() {  
    return new DeviceInfo(
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        VersionModuleFactory.provideVersionProvider(infrastructureModule));
  }

  private LikeStatusCache getLikesService() {  
    return LikesModuleFactory.provideLikes(feedModule, Preconditions.checkNotNull(
        appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The remote page cache and the local post cache both come from the same dataComponent, through
   * different FeedModule factories.
   */
  private FeedPageCache getFeedRemote() {  
    return FeedModuleFactory.provideFeed(feedModule, Preconditions.checkNotNull(
        appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private PostCache getFeedLocal() {  
    return FeedPostsRepositoryFactory.provideFeedPostsRepository(feedModule, Preconditions.checkNotNull(
        appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PostApi here and UserApi below are built from the same three AppComponent values, through
   * different NetworkModule factories.
   */
  private PostApi getDiscoverPreferences() {  
    return ProvideLayoutFactory.provideLayoutDirect(dataModule, Preconditions.checkNotNull(
        appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProfilePreferences getProfileRemote() {  
    return ProfileRepositoryFactory.provideProfileRepository(profileModule, Preconditions.checkNotNull(
        appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private UserApi getProfileCache() {  
    return ProvideNetworkFactory.provideNetworkDirect(dataModule, Preconditions.checkNotNull(
        appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This getter calls getProfileCache itself, so getProfileInteractor asks the network factory for
   * a UserApi twice: once here and once directly.
   */
  private FollowCounter getProfileRepository() {  
    return ProfilePresenterFactory.providePresenter(profileModule, Preconditions.checkNotNull(
        appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), getProfileCache());
  }

  private UserProfileManager getProfileInteractor() {  
    // Arguments are evaluated left to right, so the profile preferences are built first, then the
    // follow counter, then the UserApi.
    return new UserProfileManager(getProfileRemote(), getProfileRepository(), getProfileCache());
  }

  private FeedRepository getFeedInteractor() {  
    // The top of the graph: one call here builds both caches, the PostApi and a full
    // UserProfileManager.
    return new FeedRepository(getFeedRemote(), getFeedLocal(), getDiscoverPreferences(), getProfileInteractor());
  }

  /**
   * Only copies the builder's values. Nothing is created until an inject call.
   */
  private void initialize(final Builder builder) {  
    this.appComponent = builder.appComponent;
    this.infrastructureModule = builder.infrastructureModule;
    this.feedModule = builder.feedModule;
    this.dataModule = builder.dataModule;
    this.profileModule = builder.profileModule;
  }

  @Override
  public void inject(FeedDiscoverFragment feedDiscoverFragment) {  
    injectFeedFragment(feedDiscoverFragment);
  }

  @Override
  public void inject(RecentDiscoverFragment controller) {  
    injectDiscoverView(controller);
  }

  /**
   * deviceInformationProvider is set directly, and the other members are set through injector
   * helpers.
   */
  private FeedDiscoverFragment injectFeedFragment(FeedDiscoverFragment instance) {  
    instance.deviceInformationProvider = getInfrastructureApi();
    FeedBaseDiscoverFragmentInjector.injectRouter(instance, Preconditions.checkNotNull(
        appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    FeedBaseDiscoverFragmentInjector.injectLikesRepository(instance, getLikesService());
    FeedBaseDiscoverFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(
        appComponent.configComponent(), "Cannot return null from a non-@Nullable component method"));
    // This is the only line that differs from injectDiscoverView, which passes the repository
    // through DiscoverViewModelInjector instead.
    DiscoverControllerInjector.injectPresenter(instance, getFeedInteractor());
    return instance;
  }

  private RecentDiscoverFragment injectDiscoverView(RecentDiscoverFragment instance) {  
    instance.deviceInformationProvider = getInfrastructureApi();
    FeedBaseDiscoverFragmentInjector.injectRouter(instance, Preconditions.checkNotNull(
        appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    FeedBaseDiscoverFragmentInjector.injectLikesRepository(instance, getLikesService());
    FeedBaseDiscoverFragmentInjector.injectAnalytics(instance, Preconditions.checkNotNull(
        appComponent.configComponent(), "Cannot return null from a non-@Nullable component method"));
    DiscoverViewModelInjector.injectPresenter(instance, getFeedInteractor());
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private VersionModule infrastructureModule;

    private FeedModule feedModule;

    private NetworkModule dataModule;

    private ProfileModule profileModule;

    private Builder() {  
    }

    /**
     * No setters exist for the four modules, so build always creates the defaults here. Only the
     * AppComponent comes from outside.
     */
    public FeedDiscoverFragmentComponent build() {  
      if (infrastructureModule == null) {
      this.infrastructureModule = new VersionModule();
    }
      if (feedModule == null) {
      this.feedModule = new FeedModule();
    }
      if (dataModule == null) {
      this.dataModule = new NetworkModule();
    }
      if (profileModule == null) {
      this.profileModule = new ProfileModule();
    }
      // A missing AppComponent fails here, at build time, rather than at the first inject.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDiscoverComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {  
      // Rejects null at once with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

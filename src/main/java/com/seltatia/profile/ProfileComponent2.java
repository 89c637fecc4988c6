/*
 * Fills the fields of the five profile fragments for ProfileComponent. Each inject overload
 * forwards to a private injector that hands values to static MembersInjector helpers. The values
 * come from private accessors that build new objects on every call, either through NetworkModule,
 * ProfileModule and FeedModule factories or from AppComponent getters that are null-checked. No
 * accessor caches its result, so two fields of the same type get separate objects unless a module
 * or CacheManager returns a shared one. Instances come only from Builder, which must be given an
 * AppComponent before build().
 */
package com.seltatia.profile;

import com.seltatia.AppComponent;
import com.seltatia.api.FileDownloader;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideAnalyticsFactory;
import com.seltatia.api.ProvideLayoutFactory;
import com.seltatia.api.ProvideRepositoryFactory;
import com.seltatia.api.ProvideNetworkFactory;
import com.seltatia.api.auth.LoginApi;
import com.seltatia.api.auth.LogoutApi;
import com.seltatia.api.blocking.UserApi;
import com.seltatia.api.download.PostApi;
import com.seltatia.config.RemoteConfig;
import com.seltatia.feed.FeedModule;
import com.seltatia.feed.FeedModuleFactory;
import com.seltatia.feed.FeedPostsRepositoryFactory;
import com.seltatia.feed.LikesModuleFactory;
import com.seltatia.feed.cache.FeedManager;
import com.seltatia.feed.cache.FeedPageCache;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.cache.PostCache;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.login.accountkit.LogoutService;
import com.seltatia.profile.ui.ProfileBasePostsFragment_MembersInjector;
import com.seltatia.profile.ui.MyProfileFragment;
import com.seltatia.profile.ui.MyProfilePostsFragment;
import com.seltatia.profile.ui.MyProfileFragmentMembersInjector;
import com.seltatia.profile.ui.MyProfileBasePostsFragmentMembersInjector;
import com.seltatia.profile.ui.ProfileFeedFragmentMembersInjector;
import com.seltatia.profile.ui.PopularPostsFragment;
import com.seltatia.profile.ui.ProfileBaseMembersInjector;
import com.seltatia.profile.ui.FeedDetailsMembersInjector;
import com.seltatia.profile.ui.ProfilePopularPostsFragment;
import com.seltatia.profile.ui.UserPostsFragment;
import com.seltatia.profile.ui.ProfileFragmentMembersInjector;
import com.seltatia.profile.user.FacebookPhotoDownloader;
import com.seltatia.profile.user.FollowCounter;
import com.seltatia.profile.user.ProfilePreferences;
import com.seltatia.profile.user.UserProfileManager;

import dagger.internal.Preconditions;

public final class ProfileComponent2 implements ProfileComponent {
  /**
   * Source of application-wide values; every getter result is passed through
   * Preconditions.checkNotNull, so a null throws NullPointerException with the shown message.
   */
  private AppComponent appComponent;

  /**
   * Module argument for the four Provide*Factory direct methods that yield LoginApi, UserApi,
   * LogoutApi and PostApi.
   */
  private NetworkModule appModule;

  private ProfileModule profileModule;

  /**
   * Module handed to the likes, feed page and post cache factories.
   */
  private FeedModule feedComponent;

  /**
   * Private, so instances come only from Builder.build(), after defaults are filled and
   * appComponent is checked.
   */
  private ProfileComponent2(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * New RemoteConfig wrapping the imageComponent; it becomes the first LoginService argument.
   */
  private RemoteConfig profileRepositoryProvider() {
    return new RemoteConfig(Preconditions.checkNotNull(appComponent.imageComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The analytics factory turns the application scope, network component and resources into the
   * LoginApi used by LoginService.
   */
  private LoginApi profileDataProvider() {
    return ProvideAnalyticsFactory.provideAnalyticsDirect(appModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Goes through ProfileRepositoryFactory to ProfileModule with the app context and the
   * dataComponent cache; used by UserProfileManager and LogoutService.
   */
  private ProfilePreferences profileRepository() {
    return ProfileRepositoryFactory.provideProfileRepository(profileModule, Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same three AppComponent inputs as the other network accessors, but through the network
   * factory, yielding UserApi.
   */
  private UserApi userApiProvider() {
    return ProvideNetworkFactory.provideNetworkDirect(appModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private FollowCounter profileUpdatesRepository() {
    return profileModule.provideProfileUpdatesRepository(Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), userApiProvider());
  }

  /**
   * userApiProvider runs twice per call, once here and once inside profileUpdatesRepository;
   * reached from loginPresenter, feedAdapterFactory and the MyProfileFragment injector.
   */
  private UserProfileManager profileViewModelFactory() {
    return new UserProfileManager(profileRepository(), profileUpdatesRepository(), userApiProvider());
  }

  /**
   * Each call rebuilds the whole chain, including a new UserProfileManager.
   */
  private LoginService loginPresenter() {
    return new LoginService(profileRepositoryProvider(), profileDataProvider(), profileViewModelFactory());
  }

  /**
   * LogoutApi from the repository factory; its only caller is loginPresenterFactory.
   */
  private LogoutApi logoutApiProvider() {
    return ProvideRepositoryFactory.provideRepositoryDirect(appModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Arguments follow the LogoutService constructor order: context, imageComponent, preferences,
   * dataComponent, LogoutApi.
   */
  private LogoutService loginPresenterFactory() {
    return new LogoutService(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.imageComponent(), "Cannot return null from a non-@Nullable component method"), profileRepository(), Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"), logoutApiProvider());
  }

  /**
   * Returns a new FileDownloader on the application scope; its only caller is fileProvider.
   */
  private FileDownloader provideActivity() {
    return new FileDownloader(Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageFileManager fileStorage() {
    return new ImageFileManager(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The host comes from the facebook_graph_host_address string resource, so the app context is
   * fetched and null-checked a second time for that lookup.
   */
  private FacebookPhotoDownloader fileProvider() {
    return new FacebookPhotoDownloader(provideActivity(), fileStorage(),
        Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method").getString(com.seltatia.R.string.facebook_graph_host_address));
  }

  /**
   * Likes cache backed by the dataComponent; all four posts fragment injectors call this.
   */
  private LikeStatusCache likesComponent() {
    return LikesModuleFactory.provideLikes(feedComponent, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeedPageCache feedItemsProvider() {
    return FeedModuleFactory.provideFeed(feedComponent, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private PostCache feedCommentsProvider() {
    return FeedPostsRepositoryFactory.provideFeedPostsRepository(feedComponent, Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * PostApi from the layout factory, built from the same scope, network and resources inputs.
   */
  private PostApi feedDataProvider() {
    return ProvideLayoutFactory.provideLayoutDirect(appModule, Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the page cache, post cache, PostApi and a new UserProfileManager; each posts fragment
   * injector calls this once.
   */
  private FeedRepository feedAdapterFactory() {
    return new FeedRepository(feedItemsProvider(), feedCommentsProvider(), feedDataProvider(), profileViewModelFactory());
  }

  /**
   * Every accessor reads these fields, so this copy has to finish in the constructor before any
   * inject call.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.appModule = builder.appModule;
    this.profileModule = builder.profileModule;
    this.feedComponent = builder.feedComponent;
  }

  /**
   * Each overload routes to the private injector for its fragment type; the returned instance is
   * discarded.
   */
  @Override
  public void inject(MyProfileFragment source) {
    injectProfileFragment(source);
  }

  @Override
  public void inject(ProfilePopularPostsFragment source) {
    injectUserFeedPostsFragment(source);
  }

  @Override
  public void inject(UserPostsFragment source) {
    injectProfileActivity(source);
  }

  @Override
  public void inject(PopularPostsFragment source) {
    injectProfileView(source);
  }

  @Override
  public void inject(MyProfilePostsFragment source) {
    injectProfileDialog(source);
  }

  /**
   * loginPresenter and the direct profileViewModelFactory call produce separate UserProfileManager
   * objects, and a new FeedManager is created on every injection.
   */
  private MyProfileFragment injectProfileFragment(MyProfileFragment instance) {
    MyProfileFragmentMembersInjector.injectLoginManager(instance, loginPresenter());
    MyProfileFragmentMembersInjector.injectSessionManager(instance, loginPresenterFactory());
    MyProfileFragmentMembersInjector.injectProfileStore(instance, profileViewModelFactory());
    MyProfileFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    MyProfileFragmentMembersInjector.injectProfileHolder(instance, fileProvider());
    MyProfileFragmentMembersInjector.injectFeedManager(instance, new FeedManager());
    MyProfileFragmentMembersInjector.injectNewPostEvents(instance, Preconditions.checkNotNull(appComponent.newPostComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * This fragment and UserPostsFragment share the ProfileBasePostsFragment injectors for the
   * neuralComponent and likes cache, then each has its own FeedRepository injector.
   */
  private ProfilePopularPostsFragment injectUserFeedPostsFragment(ProfilePopularPostsFragment instance) {
    ProfileBasePostsFragment_MembersInjector.injectNetworkService(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    ProfileBasePostsFragment_MembersInjector.injectLikeService(instance, likesComponent());
    FeedDetailsMembersInjector.injectFeedService(instance, feedAdapterFactory());
    return instance;
  }

  private UserPostsFragment injectProfileActivity(UserPostsFragment instance) {
    ProfileBasePostsFragment_MembersInjector.injectNetworkService(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    ProfileBasePostsFragment_MembersInjector.injectLikeService(instance, likesComponent());
    ProfileFragmentMembersInjector.injectFeedRepository(instance, feedAdapterFactory());
    return instance;
  }

  /**
   * This fragment and MyProfilePostsFragment use the MyProfileBasePostsFragment injectors instead,
   * passing the neuralComponent as settings.
   */
  private PopularPostsFragment injectProfileView(PopularPostsFragment instance) {
    MyProfileBasePostsFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    MyProfileBasePostsFragmentMembersInjector.injectLikesManager(instance, likesComponent());
    ProfileBaseMembersInjector.injectFeedService(instance, feedAdapterFactory());
    return instance;
  }

  private MyProfilePostsFragment injectProfileDialog(MyProfilePostsFragment instance) {
    MyProfileBasePostsFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    MyProfileBasePostsFragmentMembersInjector.injectLikesManager(instance, likesComponent());
    ProfileFeedFragmentMembersInjector.injectFeedRepository(instance, feedAdapterFactory());
    return instance;
  }

  /**
   * Only appComponent has a setter, so build() always finds the three module fields null and
   * creates default instances.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private NetworkModule appModule;

    private ProfileModule profileModule;

    private FeedModule feedComponent;

    private Builder() {
    }

    /**
     * Missing modules are filled first; a missing AppComponent then throws IllegalStateException
     * naming that class.
     */
    public ProfileComponent build() {
      if(appModule == null) {
      this.appModule = new NetworkModule();
    }
      if(profileModule == null) {
      this.profileModule = new ProfileModule();
    }
      if(feedComponent == null) {
      this.feedComponent = new FeedModule();
    }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProfileComponent2(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument throws NullPointerException here rather than in build(); returns this for
      // chaining.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

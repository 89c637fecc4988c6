/*
 * Builds the feed screens' dependency graph and fills the fields of nine activity types. A caller
 * gets a Builder from builder(), must pass an AppComponent, and calls build(), which supplies
 * default modules. Each inject overload then hands the activity to a private injectX method that
 * sets its fields one at a time. Those values come from the private provideX methods, which call
 * one another and draw on AppComponent's accessors, the stored modules and static factory methods.
 * The component keeps no object it has built: every provideX call runs its whole chain again, so
 * two fields filled from the same method get separate instances wherever that chain uses new.
 */
package com.seltatia.feed;

import com.seltatia.AppComponent;
import com.seltatia.api.NetworkModule;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.blocked.BlockedUsersActivity;
import com.seltatia.blocked.BlockedUsersActivityMembersInjector;
import com.seltatia.config.RemoteConfig;
import com.seltatia.feed.comments.model.CommentListCache;
import com.seltatia.feed.comments.data.CommentsRepository;
import com.seltatia.feed.comments.ui.CommentsActivityMembersInjector;
import com.seltatia.feed.comments.ui.CommentsItemFactory;
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity;
import com.seltatia.feed.cache.FeedManager;
import com.seltatia.feed.cache.FeedPageCache;
import com.seltatia.feed.cache.FeedRepository;
import com.seltatia.feed.cache.PostCache;
import com.seltatia.feed.detail.ui.FeedBaseDetailsActivity;
import com.seltatia.feed.detail.ui.FeedBaseDetailsActivity_MembersInjector;
import com.seltatia.feed.detail.ui.FeedDetailFactory;
import com.seltatia.feed.followers.data.FollowStateCache;
import com.seltatia.feed.followers.data.FollowersRepository;
import com.seltatia.feed.followers.ui.FeedUsersActivity;
import com.seltatia.feed.followers.ui.FeedUsersActivityMembersInjector;
import com.seltatia.feed.followers.ui.FollowersActivity;
import com.seltatia.feed.followers.ui.FollowersActivityMembersInjector;
import com.seltatia.feed.followers.ui.FollowingActivity;
import com.seltatia.feed.followers.ui.FollowingActivityInjector;
import com.seltatia.feed.gallery.ui.FeedBaseGalleryActivity;
import com.seltatia.feed.gallery.ui.FeedBaseGalleryActivityInjector;
import com.seltatia.feed.likemap.PostLikesLoader;
import com.seltatia.feed.likemap.PostLikesMapActivity;
import com.seltatia.feed.likemap.PostLikesMapActivityInjector;
import com.seltatia.feed.likes.cache.FeedLikeService;
import com.seltatia.feed.likes.cache.LikeStatusCache;
import com.seltatia.feed.likes.ui.PostLikesActivity;
import com.seltatia.feed.likes.ui.PostLikesActivity_MembersInjector;
import com.seltatia.infrastructure.facebook.FacebookProviderFactory;
import com.seltatia.library.LibraryModule;
import com.seltatia.library.data.LibraryState;
import com.seltatia.library.actions.MyStylesRepository;
import com.seltatia.login.accountkit.LoginService;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.profile.ui.ProfileNavigator;
import com.seltatia.subscription.SubscriptionLauncher;
import com.seltatia.widgets.items.ItemFactory;

import dagger.internal.Preconditions;

public final class FeedComponent implements FeedComponent2 {
  /**
   * References copied from the Builder in initialize and never reassigned. The provide methods
   * read them on every injection.
   */
  private AppComponent appComponent;
  private LibraryModule libraryModule;
  private com.seltatia.api.NetworkModule networkModule;
  private FeedModule feedModule;
  private com.seltatia.profile.ProfileModule profileModule;
  private com.seltatia.infrastructure.device.VersionModule infrastructureModule;
  private com.seltatia.infrastructure.facebook.CallbackManagerModule cacheModule;

  /**
   * Private, so instances come only from Builder.build(), which has already checked appComponent
   * and filled every module.
   */
  private FeedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wraps AppComponent's application context in a new NetworkConnectivity; every injectX method
   * passes it to ReceiverMembersInjector first. If appComponent returns a null context,
   * checkNotNull throws with the quoted message, so the constructor never receives null.
   */
  private NetworkConnectivity provideAppContext() {
    return new NetworkConnectivity(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each network API here and in provideFeedApi, provideProfileApi, provideAuthApi,
   * provideCommentsApi and provideFollowersApi is built from the same networkModule and the same
   * three AppComponent accessors (applicationScope, networkComponent, resources). Only the static
   * factory differs from one to the next.
   */
  private com.seltatia.api.library.LibraryApi provideNetworkService() {
    return com.seltatia.api.LibraryApiFactory.provideApi(networkModule,
        Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Storage built from libraryModule with the theme provider, data component and Android
   * component. provideImageLoader calls this method each time, so a failure here also surfaces as
   * a failure of that method.
   */
  private MyStylesRepository provideLibraryCache() {
    return com.seltatia.library.LibraryStylesStorageFactory.provideStorageChecked(libraryModule,
        Preconditions.checkNotNull(appComponent.themeProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used directly as an activity field (injectPreferences, injectNavigator) and also inside
   * provideDataCache, so the two uses in one activity come from separate calls.
   */
  private LibraryState provideImageLoader() {
    return com.seltatia.library.LibraryRepositoryFactory.provideRepositoryChecked(libraryModule,
        Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"),
        provideLibraryCache()
        );
  }

  /**
   * Combines the library API with a LibraryState into a new LibraryRepository. The state passed
   * here comes from its own provideImageLoader call, apart from the one injected next to it in the
   * detail and gallery activities.
   */
  private com.seltatia.library.data.LibraryRepository provideDataCache() {
    return new com.seltatia.library.data.LibraryRepository(provideNetworkService(), provideImageLoader());
  }

  /**
   * Feed page cache over the data component. provideFeedService and provideBlockedUsersService
   * each call this method separately.
   */
  private FeedPageCache provideFeedRepository() {
    return FeedModuleFactory.provideFeed(feedModule,
        Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Post cache requested separately by provideFeedService, provideLikesService,
   * provideFeedDetailComponent, provideCommentsService and the comments activity; each caller
   * makes its own call.
   */
  private PostCache provideFeedStore() {
    return FeedPostsRepositoryFactory.provideFeedPostsRepository(feedModule,
        Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private com.seltatia.api.download.PostApi provideFeedApi() {
    return com.seltatia.api.ProvideLayoutFactory.provideLayoutDirect(networkModule,
        Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private com.seltatia.profile.user.ProfilePreferences provideProfileStorage() {
    return com.seltatia.profile.ProfileRepositoryFactory.provideProfileRepository(profileModule,
        Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private com.seltatia.api.blocking.UserApi provideProfileApi() {
    return com.seltatia.api.ProvideNetworkFactory.provideNetworkDirect(networkModule,
        Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The follow counter gets its user API from its own provideProfileApi call, separate from the
   * one provideProfileService passes directly.
   */
  private com.seltatia.profile.user.FollowCounter provideProfileLocal() {
    return com.seltatia.profile.ProfilePresenterFactory.providePresenter(profileModule, 
        Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"),
        provideProfileApi());
  }

  /**
   * Creates a new UserProfileManager on each call, and each one calls provideProfileApi twice.
   * Most other services here take a manager, so one injectFeedBaseDetailsActivity call builds five
   * independent managers: through provideFeedService twice, and through provideProfileService,
   * provideLoginService and provideProfileUi inside the detail factory.
   */
  private com.seltatia.profile.user.UserProfileManager provideProfileService() {
    return
        new com.seltatia.profile.user.UserProfileManager(provideProfileStorage(), 
        provideProfileLocal(), 
        provideProfileApi());
  }

  /**
   * New FeedRepository combining the page cache, post cache, post API and a new profile manager.
   * It is built again inside provideFeedDetailComponent and provideCommentsService.
   */
  private FeedRepository provideFeedService() {
    return new FeedRepository(provideFeedRepository(), 
        provideFeedStore(), 
        provideFeedApi(), provideProfileService());
  }

  /**
   * The like service takes the same kinds of post API and post cache as FeedRepository but gets
   * them from separate calls, so it shares no object created with new here.
   */
  private FeedLikeService provideLikesService() {
    return new FeedLikeService(provideFeedApi(), 
        provideFeedStore());
  }

  /**
   * RemoteConfig is built from AppComponent's imageComponent accessor. provideLoginService is its
   * only user in this class.
   */
  private RemoteConfig provideSessionStorage() {
    return new RemoteConfig(Preconditions.checkNotNull(appComponent.imageComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private com.seltatia.api.auth.LoginApi provideAuthApi() {
    return com.seltatia.api.ProvideAnalyticsFactory.provideAnalyticsDirect(networkModule,
        Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New LoginService from the remote config, the login API and a new profile manager. It is
   * injected into the comments, following, followers, feed users and post likes activities and is
   * also passed to the detail factory.
   */
  private LoginService provideLoginService() {
    return new LoginService(provideSessionStorage(), 
        provideAuthApi(), 
        provideProfileService());
  }

  /**
   * New ProfileNavigator around its own new UserProfileManager. That manager is a different object
   * from the one injected into the same activity's profile fields.
   */
  private ProfileNavigator provideProfileUi() {
    return new ProfileNavigator(provideProfileService());
  }

  /**
   * New DeviceInfo from the app context and the version provider that VersionModuleFactory derives
   * from infrastructureModule.
   */
  private com.seltatia.infrastructure.device.DeviceInfo provideInfrastructureDb() {
    return new com.seltatia.infrastructure.device.DeviceInfo(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
         com.seltatia.infrastructure.device.VersionModuleFactory.provideVersionProvider(infrastructureModule));
  }

  /**
   * Like-status cache from feedModule. It is injected directly into the detail and gallery
   * activities and also passed into FeedDetailFactory, each through a separate call.
   */
  private LikeStatusCache provideLikesUi() {
    return LikesModuleFactory.provideLikes(feedModule,
      Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Passes the neural component, a new FeedManager and eight built services in the order
   * FeedDetailFactory's constructor takes them. Java evaluates arguments left to right, so if
   * neuralComponent returns null the check throws before any service is built.
   */
  private FeedDetailFactory provideFeedDetailComponent() {
    return new FeedDetailFactory(Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"), 
        provideFeedService(), 
        new FeedManager(), 
        provideLikesService(), 
        provideProfileService(),
        provideLoginService(),
        provideProfileUi(),
        provideFeedStore(),
        provideInfrastructureDb(),
        provideLikesUi());
  }

  private com.seltatia.api.comment.CommentApi provideCommentsApi() {
    return com.seltatia.api.ProvideSessionFactory.provideSessionDirect(networkModule,
        Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Two distinct comment stores come from feedModule over the same data component: this list cache
   * and the comments cache below.
   */
  private CommentListCache provideCommentsStore() {
    return CommentListCacheFactory.provideCommentListCache(feedModule,
        Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  private com.seltatia.feed.comments.data.CommentsCache provideCommentsLocal() {
    return 
        CommentRepositoryFactory.provideCommentRepository(feedModule,
        Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * New CommentsRepository over the comment API, both comment stores, a post cache and a new
   * FeedRepository, which brings its own profile manager.
   */
  private com.seltatia.feed.comments.data.CommentsRepository provideCommentsService() {
    return new CommentsRepository(provideCommentsApi(), 
        provideCommentsStore(), 
        provideCommentsLocal(), 
        provideFeedStore(), 
        provideFeedService());
  }

  /**
   * New CommentsItemFactory. Its CommentsRepository is a separate instance from the two injected
   * into the comments activity.
   */
  private CommentsItemFactory provideCommentsUi() {
    return new CommentsItemFactory(Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"), 
        provideProfileUi(), 
        provideProfileService(), 
        provideCommentsService());
  }

  private com.seltatia.api.follow.FollowApi provideFollowersApi() {
    return com.seltatia.api.ProvidePlayerFactory.providePlayerDirect(networkModule,
        Preconditions.checkNotNull(appComponent.applicationScope(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.networkComponent(), "Cannot return null from a non-@Nullable component method"), 
        Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Follow-state cache from feedModule. provideFollowersService uses it, and it is also injected
   * directly into the following, followers, feed users and post likes activities.
   */
  private FollowStateCache provideFollowersLocal() {
    return FollowersUpdateServiceFactory.provideFollowersUpdateService(feedModule,
        Preconditions.checkNotNull(appComponent.dataComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Calls FollowersPresenterFactory's static method with objects already built, so no Provider is
   * involved. A null from FeedModule.provideFollowersRepository fails at that method's check.
   */
  private FollowersRepository provideFollowersService() {
    return 
        FollowersPresenterFactory.provideFollowersPresenterInstance(feedModule,
        provideFollowersApi(), 
        provideProfileService(), 
        provideFollowersLocal());
  }

  /**
   * The likes-map loader depends only on the post API.
   */
  private PostLikesLoader provideLikeMapService() {
    return new PostLikesLoader(
        provideFeedApi()
        );
  }

  /**
   * The relationship manager combines the user API, the feed page cache and AppComponent's
   * feedComponent. A null feedComponent fails at the check.
   */
  private com.seltatia.profile.user.RelationshipManager provideBlockedUsersService() {
    return new com.seltatia.profile.user.RelationshipManager(provideProfileApi(), provideFeedRepository(), Preconditions.checkNotNull(appComponent.feedComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies references; nothing is built until an inject call, and the Builder is not kept
   * afterward.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.networkModule = builder.networkModule;
    this.libraryModule = builder.libraryModule;
    this.feedModule = builder.feedModule;
    this.profileModule = builder.profileModule;
    this.infrastructureModule = builder.infrastructureModule;
    this.cacheModule = builder.cacheModule;
  }


  /**
   * Each inject override only forwards to its private injectX method and discards the returned
   * instance.
   */
  @Override
  public void inject(FeedBaseDetailsActivity baseDetailsActivity) {
    injectFeedBaseDetailsActivity(baseDetailsActivity);
  }


  @Override
  public void inject(FeedBaseGalleryActivity feedBaseGalleryActivity) {
    injectFeedBaseGalleryActivity(feedBaseGalleryActivity);
  }


  @Override
  public void inject(FeedItemCommentsActivity commentsActivity) {
    injectFeedItemCommentsActivity(commentsActivity);
  }


  @Override
  public void inject(FollowingActivity followingActivity) {
    injectFollowingActivity(followingActivity);
  }


  @Override
  public void inject(FollowersActivity detailsActivity) {
    injectFollowersActivity(detailsActivity);
  }


  @Override
  public void inject(PostLikesMapActivity activity) {
    injectPostLikesMapActivity(activity);
  }


  @Override
  public void inject(FeedUsersActivity feedUsersActivity) {
    injectFeedUsersActivity(feedUsersActivity);
  }


  @Override
  public void inject(PostLikesActivity activity) {
    injectPostLikesActivity(activity);
  }


  @Override
  public void inject(BlockedUsersActivity settingsActivity) {
    injectBlockedUsersActivity(settingsActivity);
  }

  /**
   * Sets twelve fields in a fixed sequence, starting with the connectivity field that every
   * activity here receives. Each value comes from its own call; for example, the LibraryState
   * inside libraryRepository and the one injected as preferences are built separately.
   */
  private FeedBaseDetailsActivity injectFeedBaseDetailsActivity(FeedBaseDetailsActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideAppContext());
    FeedBaseDetailsActivity_MembersInjector.injectLibraryRepository(instance, provideDataCache());
    FeedBaseDetailsActivity_MembersInjector.injectPreferences(instance, provideImageLoader());
    FeedBaseDetailsActivity_MembersInjector.injectSubscription(instance, Preconditions.checkNotNull(appComponent.subscriptionComponent(), "Cannot return null from a non-@Nullable component method"));
    FeedBaseDetailsActivity_MembersInjector.injectFeedRepository(instance, provideFeedService());
    FeedBaseDetailsActivity_MembersInjector.injectFeedCache(instance, Preconditions.checkNotNull(appComponent.feedComponent(), "Cannot return null from a non-@Nullable component method"));
    FeedBaseDetailsActivity_MembersInjector.injectDetailsComponent(instance, provideFeedDetailComponent());
    // A new SubscriptionLauncher per injection, whereas the subscription field above comes from
    // AppComponent.
    FeedBaseDetailsActivity_MembersInjector.injectSubscriptionService(instance, new SubscriptionLauncher());
    // provideFacebookOrThrow is called on every injection of this activity and of the gallery
    // activity, always with the same stored cacheModule.
    FeedBaseDetailsActivity_MembersInjector.injectAnalytics(instance, 
        FacebookProviderFactory.provideFacebookOrThrow(cacheModule));
    FeedBaseDetailsActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    FeedBaseDetailsActivity_MembersInjector.injectDeviceInfo(instance, provideInfrastructureDb());
    FeedBaseDetailsActivity_MembersInjector.injectLikes(instance, provideLikesUi());
    return instance;
  }

  /**
   * Draws on the same sources as the details activity under other field names: analytics receives
   * the LibraryRepository, and navigator receives the LibraryState.
   */
  private FeedBaseGalleryActivity injectFeedBaseGalleryActivity(FeedBaseGalleryActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideAppContext());
    FeedBaseGalleryActivityInjector.injectFeedRepository(instance, provideFeedService());
    FeedBaseGalleryActivityInjector.injectAnalytics(instance, provideDataCache());
    FeedBaseGalleryActivityInjector.injectNavigator(instance, provideImageLoader());
    FeedBaseGalleryActivityInjector.injectSubscriptionManager(instance, Preconditions.checkNotNull(appComponent.subscriptionComponent(), "Cannot return null from a non-@Nullable component method"));
    FeedBaseGalleryActivityInjector.injectLikeStatusCache(instance, provideLikesUi());
    FeedBaseGalleryActivityInjector.injectSubscriptionState(instance, new SubscriptionLauncher());
    FeedBaseGalleryActivityInjector.injectFacebookSession(instance, 
        FacebookProviderFactory.provideFacebookOrThrow(cacheModule));
    FeedBaseGalleryActivityInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * commentsRepository and localCommentsRepository each receive a new CommentsRepository from
   * separate provideCommentsService calls, and provideCommentsUi builds a third, so no two of them
   * are the same object.
   */
  private FeedItemCommentsActivity injectFeedItemCommentsActivity(FeedItemCommentsActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideAppContext());
    CommentsActivityMembersInjector.injectUserProfileManager(instance, provideProfileService());
    CommentsActivityMembersInjector.injectCommentsRepository(instance, provideCommentsService());
    CommentsActivityMembersInjector.injectCommentsItemFactory(instance, provideCommentsUi());
    CommentsActivityMembersInjector.injectItemFactory(instance, new ItemFactory());
    CommentsActivityMembersInjector.injectPostCache(instance, provideFeedStore());
    CommentsActivityMembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    CommentsActivityMembersInjector.injectCommentsNavigator(instance, provideProfileUi());
    CommentsActivityMembersInjector.injectLocalCommentsRepository(instance, provideCommentsService());
    CommentsActivityMembersInjector.injectLoginService(instance, provideLoginService());
    return instance;
  }

  /**
   * Both the follow repository and the follow-state cache are injected. The profile manager fills
   * currentUserChecker and the login service fills loginChecker.
   */
  private FollowingActivity injectFollowingActivity(FollowingActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideAppContext());
    FollowingActivityInjector.injectFollowersRepository(instance, provideFollowersService());
    FollowingActivityInjector.injectFollowStatusCache(instance, provideFollowersLocal());
    FollowingActivityInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    FollowingActivityInjector.injectProfileNavigator(instance, provideProfileUi());
    FollowingActivityInjector.injectCurrentUserChecker(instance, provideProfileService());
    FollowingActivityInjector.injectLoginChecker(instance, provideLoginService());
    return instance;
  }

  /**
   * Sets the FeedUsersActivityMembersInjector fields exactly as injectFeedUsersActivity does. It
   * then sets profileRepository2 and followersRepository2 from further calls, which yield another
   * new profile manager and another follow repository.
   */
  private FollowersActivity injectFollowersActivity(FollowersActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideAppContext());
    FeedUsersActivityMembersInjector.injectProfileRepository(instance, provideProfileService());
    FeedUsersActivityMembersInjector.injectFollowersRepository(instance, provideFollowersService());
    FeedUsersActivityMembersInjector.injectFeedUsersRepository(instance, provideFollowersLocal());
    FeedUsersActivityMembersInjector.injectFeedNavigator(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    FeedUsersActivityMembersInjector.injectLoginSession(instance, provideLoginService());
    FeedUsersActivityMembersInjector.injectProfileNavigator(instance, provideProfileUi());
    FollowersActivityMembersInjector.injectProfileRepository2(instance, provideProfileService());
    FollowersActivityMembersInjector.injectFollowersRepository2(instance, provideFollowersService());
    return instance;
  }

  /**
   * Only the connectivity field and the likes loader are set; the loader's post API is the sole
   * network dependency.
   */
  private PostLikesMapActivity injectPostLikesMapActivity(PostLikesMapActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideAppContext());
    PostLikesMapActivityInjector.injectLikesLoader(instance, provideLikeMapService());
    return instance;
  }

  private FeedUsersActivity injectFeedUsersActivity(FeedUsersActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideAppContext());
    FeedUsersActivityMembersInjector.injectProfileRepository(instance, provideProfileService());
    FeedUsersActivityMembersInjector.injectFollowersRepository(instance, provideFollowersService());
    FeedUsersActivityMembersInjector.injectFeedUsersRepository(instance, provideFollowersLocal());
    FeedUsersActivityMembersInjector.injectFeedNavigator(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    FeedUsersActivityMembersInjector.injectLoginSession(instance, provideLoginService());
    FeedUsersActivityMembersInjector.injectProfileNavigator(instance, provideProfileUi());
    return instance;
  }

  /**
   * The like service fills likeActionRepository, and the follow-state cache fills likedUsersPager.
   */
  private PostLikesActivity injectPostLikesActivity(PostLikesActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideAppContext());
    PostLikesActivity_MembersInjector.injectLikeActionRepository(instance, provideLikesService());
    PostLikesActivity_MembersInjector.injectProfileRepository(instance, provideProfileService());
    PostLikesActivity_MembersInjector.injectFollowersRepository(instance, provideFollowersService());
    PostLikesActivity_MembersInjector.injectLikedUsersPager(instance, provideFollowersLocal());
    PostLikesActivity_MembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    PostLikesActivity_MembersInjector.injectProfileRouter(instance, provideProfileUi());
    PostLikesActivity_MembersInjector.injectLoginRepository(instance, provideLoginService());
    return instance;
  }

  /**
   * Sets only the relationship manager and the neural component besides the connectivity field.
   */
  private BlockedUsersActivity injectBlockedUsersActivity(BlockedUsersActivity instance) {
    ReceiverMembersInjector.injectField(instance, provideAppContext());
    BlockedUsersActivityMembersInjector.injectProfileService(instance, provideBlockedUsersService());
    BlockedUsersActivityMembersInjector.injectImageLoader(instance, Preconditions.checkNotNull(appComponent.neuralComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the parent component and modules until build(). Only appComponent has a setter, so each
   * module is always created by build() with its no-argument constructor.
   */
  public static final class Builder {
    private AppComponent appComponent;
    private LibraryModule libraryModule;
    private NetworkModule networkModule;
    private FeedModule feedModule;
    private com.seltatia.profile.ProfileModule profileModule;
    private com.seltatia.infrastructure.device.VersionModule infrastructureModule;
    private com.seltatia.infrastructure.facebook.CallbackManagerModule cacheModule;

    /**
     * Private; callers start from FeedComponent.builder().
     */
    private Builder() {
    }

    /**
     * Fills the missing modules first and then requires appComponent; without it the call throws
     * IllegalStateException with AppComponent's canonical name followed by " must be set".
     * Defaults are assigned only when a field is null, so calling build() twice on one Builder
     * gives two components that share the same module objects.
     */
    public FeedComponent2 build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (libraryModule == null) {
        this.libraryModule = new LibraryModule();
      }
      if (feedModule == null) {
        this.feedModule = new FeedModule();
      }
      if (profileModule == null) {
        this.profileModule = new com.seltatia.profile.ProfileModule();
      }
      if (infrastructureModule == null) {
        this.infrastructureModule = new com.seltatia.infrastructure.device.VersionModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new com.seltatia.infrastructure.facebook.CallbackManagerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FeedComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull rather than at build(), and returns this so calls
     * can be chained.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

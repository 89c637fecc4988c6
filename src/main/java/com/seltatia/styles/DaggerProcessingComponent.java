/*
 * Wires up a ProcessingActivity from one AppComponent and four module objects. The builder
 * default-constructs the network, styles, border and library modules, and the private constructor
 * copies them into fields. injectActivity then gets each field's value from private provide
 * methods that chain into one another. For example, ImageLoader pulls in the edit-photo files, an
 * ImageSigner over the media service, a StyleDownloader and a ModelInstaller. Nothing is scoped or
 * cached, so each provide call constructs new objects, and leaves such as ImageFileManager or
 * AppSettings are created many times per injection. A null from any AppComponent accessor stops
 * injection with NullPointerException.
 */
package com.seltatia.styles;

import com.seltatia.AppComponent;
import com.seltatia.activity.ReceiverMembersInjector;
import com.seltatia.adjustment.segmentation.ImageEditor;
import com.seltatia.adjustment.segmentation.SegmentationMasker;
import com.seltatia.analytics.AppSettings;
import com.seltatia.api.LibraryApiFactory;
import com.seltatia.api.NetworkModule;
import com.seltatia.api.ProvideCacheFactory;
import com.seltatia.api.library.LibraryApi;
import com.seltatia.api.media.MediaService;
import com.seltatia.benchmark.BenchmarkStorage;
import com.seltatia.border.BorderDecorationFactory;
import com.seltatia.border.BorderModule;
import com.seltatia.connectivity.NetworkConnectivity;
import com.seltatia.editsession.EditPhotoFiles;
import com.seltatia.editsession.EditPhotoFiles_Factory;
import com.seltatia.editsession.EditSessionStore_Factory;
import com.seltatia.feed.FeedLockManager;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.library.LibraryModule;
import com.seltatia.library.LibraryRepositoryFactory;
import com.seltatia.library.LibraryStylesStorageFactory;
import com.seltatia.library.actions.MyStylesRepository;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.styles.imageloader.ImageBlender;
import com.seltatia.styles.imageloader.ImageLoader;
import com.seltatia.styles.imageloader.ImageSigner;
import com.seltatia.styles.imageloader.ModelInstaller;
import com.seltatia.styles.imageloader.PictureProcessor;
import com.seltatia.styles.imageloader.ShareManager;
import com.seltatia.styles.imageloader.StyleDownloader;
import com.seltatia.styles.repository.SegmentationSettings;
import com.seltatia.styles.ui.LibraryAdapterFactory;
import com.seltatia.styles.ui.ProcessingActivity;
import com.seltatia.styles.ui.ProcessingActivity_MembersInjector;
import com.seltatia.styles.ui.StyleItemFactory;
import com.seltatia.subscription.SubscriptionLauncher;
import com.seltatia.timing.Stopwatch;
import com.seltatia.widgets.tooltip.TooltipManager;
import com.renrevo.crypto.PayloadCipher;
import com.renrevo.models.FileDownloader;
import com.renrevo.models.TempFileCache;
import com.renrevo.styletransfer.FaceChecker;

import dagger.internal.Preconditions;

public final class DaggerProcessingComponent implements ProcessingComponent {
  private AppComponent appComponent;

  /**
   * Module argument for both ProvideCacheFactory.provideCacheDirect and
   * LibraryApiFactory.provideApi.
   */
  private NetworkModule networkModule;

  /**
   * Used by StyleProvidesFactory.provideStyle and ModelProvidesFactory.provideModel.
   */
  private StylesModule stylesModule;

  /**
   * Passed to BorderDecorationFactory.provideBorder to obtain the PayloadCipher for TempFileCache.
   */
  private BorderModule shaderModule;

  /**
   * Shared by the two library factories, provideStorageChecked and provideRepositoryChecked.
   */
  private LibraryModule libraryModule;

  private DaggerProcessingComponent(ProcessingComponentBuilder builder) {
    initialize(builder);
  }

  public static ProcessingComponentBuilder builder() {
    return new ProcessingComponentBuilder();
  }

  /**
   * Wraps the app context. The result goes both to ReceiverMembersInjector and into
   * StyleItemFactory, as two separate instances.
   */
  private NetworkConnectivity provideLocaleStore() {
    return new NetworkConnectivity(
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * A leaf built from the app context and reached through many chains, so one injection creates
   * several ImageFileManager objects.
   */
  private ImageFileManager provideFileManager() {
    return new ImageFileManager(
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The store comes from its generated factory and is typed Object here. It is used only as the
   * second argument of EditPhotoFiles_Factory.newInstance.
   */
  private Object provideSharedCache() {
    return EditSessionStore_Factory.newInstance(
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.networkComponent(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Pairs a new ImageFileManager with a new session store. The activity's editPictureSession,
   * every PictureProcessor and both presenters each get their own EditPhotoFiles rather than
   * sharing one.
   */
  private EditPhotoFiles provideCacheManager() {
    return EditPhotoFiles_Factory.newInstance(provideFileManager(), provideSharedCache());
  }

  /**
   * Delegates to ProvideCacheFactory with networkModule and three null-checked AppComponent
   * values; its only consumer is ImageSigner.
   */
  private MediaService provideRemoteApi() {
    return ProvideCacheFactory.provideCacheDirect(
        networkModule,
        Preconditions.checkNotNull(
            appComponent.applicationScope(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.networkComponent(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private ImageSigner provideStyleLoader() {
    return new ImageSigner(provideRemoteApi());
  }

  private PictureProcessor provideStyleRepository() {
    return new PictureProcessor(provideCacheManager());
  }

  /**
   * Needs resources, the applicationScope() value and its own PictureProcessor, which brings in
   * yet another EditPhotoFiles.
   */
  private StyleDownloader provideStyleSyncer() {
    return new StyleDownloader(
        Preconditions.checkNotNull(
            appComponent.resources(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.applicationScope(),
            "Cannot return null from a non-@Nullable component method"),
        provideStyleRepository());
  }

  private PayloadCipher provideModelLoader() {
    return BorderDecorationFactory.provideBorder(
        shaderModule,
        Preconditions.checkNotNull(
            appComponent.resources(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The applicationScope() value is passed where ModelProvidesFactory.provideModel takes its
   * OkHttpClient.
   */
  private FileDownloader provideModelFile() {
    return ModelProvidesFactory.provideModel(
        stylesModule,
        Preconditions.checkNotNull(
            appComponent.applicationScope(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called once per ModelInstaller and once per SegmentationMasker. The installer is built twice
   * per injection, so three TempFileCache objects result.
   */
  private TempFileCache provideModelRegistry() {
    return new TempFileCache(provideFileManager(), provideModelLoader(), provideModelFile());
  }

  private BenchmarkStorage provideBenchmark() {
    return new BenchmarkStorage(
        Preconditions.checkNotNull(
            appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The first argument comes from StyleProvidesFactory.provideStyle(stylesModule), which throws if
   * the module returns null.
   */
  private ModelInstaller provideStyleProcessorFactory() {
    return new ModelInstaller(
        StyleProvidesFactory.provideStyle(stylesModule),
        provideStyleRepository(),
        Preconditions.checkNotNull(
            appComponent.mlComponent(),
            "Cannot return null from a non-@Nullable component method"),
        provideModelRegistry(),
        provideBenchmark());
  }

  /**
   * A new AppSettings on each call. One injection builds four: for configService, inside
   * ShareManager, and inside each of the two ImageLoader builds.
   */
  private AppSettings provideRouter() {
    return new AppSettings(
        Preconditions.checkNotNull(
            appComponent.androidComponent(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assembles the longest chain: edit files, signer, downloader, model installer,
   * databaseComponent() and AppSettings. It is called for processImageService and again inside
   * StyleItemFactory, so those two hold different ImageLoader objects.
   */
  private ImageLoader provideStylePresenter() {
    return new ImageLoader(provideCacheManager(), provideStyleLoader(), provideStyleSyncer(), provideStyleProcessorFactory(), Preconditions.checkNotNull(
        appComponent.databaseComponent(),
        "Cannot return null from a non-@Nullable component method"), provideRouter());
  }

  /**
   * Becomes the activity's styleViewModelFactory and wraps its own ImageLoader, separate from
   * processImageService.
   */
  private StyleItemFactory provideProcessingPresenter() {
    return new StyleItemFactory(
        Preconditions.checkNotNull(
            appComponent.neuralComponent(),
            "Cannot return null from a non-@Nullable component method"),
        provideLocaleStore(), provideStylePresenter(), Preconditions.checkNotNull(
        appComponent.subscriptionComponent(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private TooltipManager provideTooltip() {
    return new TooltipManager(
        Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private ShareManager provideStyleTransfer() {
    return new ShareManager(provideFileManager(), provideRouter());
  }

  private SegmentationSettings provideStyleApi() {
    return new SegmentationSettings(
        Preconditions.checkNotNull(
            appComponent.androidComponent(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines mlComponent(), a fresh TempFileCache, SegmentationSettings over androidComponent(),
   * and analyticsComponent().
   */
  private SegmentationMasker provideAdjustmentRepo() {
    return new SegmentationMasker(Preconditions.checkNotNull(
        appComponent.mlComponent(),
        "Cannot return null from a non-@Nullable component method"), provideModelRegistry(), provideStyleApi(), Preconditions.checkNotNull(
        appComponent.analyticsComponent(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Its EditPhotoFiles is built apart from the ones inside the style pipeline.
   */
  private ImageEditor provideAdjustmentPresenter() {
    return new ImageEditor(provideCacheManager(), provideAdjustmentRepo(), Preconditions.checkNotNull(
        appComponent.neuralComponent(),
        "Cannot return null from a non-@Nullable component method"));
  }

  private FaceChecker provideNeuralApi() {
    return new FaceChecker(Preconditions.checkNotNull(appComponent.appContext(), "Cannot return null from a non-@Nullable component method"));
  }

  private FeedLockManager provideFeed() {
    return new FeedLockManager(Preconditions.checkNotNull(
        appComponent.appContext(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.androidComponent(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Follows the same module-plus-three-values pattern as provideRemoteApi, but through
   * LibraryApiFactory.
   */
  private LibraryApi provideAuth() {
    return LibraryApiFactory.provideApi(networkModule, Preconditions.checkNotNull(
        appComponent.applicationScope(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.networkComponent(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.resources(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Needs themeProvider(), dataComponent() and androidComponent(), with libraryModule passed as
   * the factory's first argument.
   */
  private MyStylesRepository provideLibraryStore() {
    return LibraryStylesStorageFactory.provideStorageChecked(libraryModule, Preconditions.checkNotNull(
        appComponent.themeProvider(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.dataComponent(),
        "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(
        appComponent.androidComponent(),
        "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * dataComponent() is read again here, separately from the read inside provideLibraryStore.
   */
  private LibraryState provideLibraryManager() {
    return LibraryRepositoryFactory.provideRepositoryChecked(libraryModule, Preconditions.checkNotNull(
        appComponent.dataComponent(),
        "Cannot return null from a non-@Nullable component method"), provideLibraryStore());
  }

  /**
   * Joins the remote library API with the library state; the result becomes the activity's
   * libraryService.
   */
  private LibraryRepository provideLibraryPresenter() {
    return new LibraryRepository(provideAuth(), provideLibraryManager());
  }

  /**
   * build() has already defaulted the modules and rejected a missing AppComponent, so none of
   * these is null.
   */
  private void initialize(final ProcessingComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.networkModule = builder.networkModule;
    this.stylesModule = builder.stylesModule;
    this.shaderModule = builder.shaderModule;
    this.libraryModule = builder.libraryModule;
  }

  @Override
  public void inject(ProcessingActivity activity) {
    injectActivity(activity);
  }

  /**
   * Fields are assigned from this package into com.seltatia.styles.ui.ProcessingActivity, so those
   * fields must be public. If a null check throws midway, the fields assigned before it stay set.
   */
  private ProcessingActivity injectActivity(ProcessingActivity instance) {
    // This field is written through ReceiverMembersInjector rather than by direct assignment.
    ReceiverMembersInjector.injectField(instance, provideLocaleStore());
    instance.styleViewModelFactory = provideProcessingPresenter();
    // LibraryAdapterFactory, Stopwatch, SubscriptionLauncher and ImageBlender use no-argument
    // constructors and need nothing from the graph.
    instance.stylesLibraryViewModelFactory = new LibraryAdapterFactory();
    // imageLoader takes neuralComponent() directly, not the ImageLoader from
    // provideStylePresenter.
    instance.imageLoader = Preconditions.checkNotNull(
        appComponent.neuralComponent(),
        "Cannot return null from a non-@Nullable component method");
    instance.hintService = provideTooltip();
    instance.shareService = provideStyleTransfer();
    instance.statsStopwatch = new Stopwatch();
    instance.sessionTracker = Preconditions.checkNotNull(
        appComponent.configComponent(),
        "Cannot return null from a non-@Nullable component method");
    instance.prismaFiles = provideFileManager();
    instance.editPictureSession = provideCacheManager();
    instance.preProcessImageService = provideStyleRepository();
    instance.processImageService = provideStylePresenter();
    instance.adjustmentService = provideAdjustmentPresenter();
    instance.faceDetectionService = provideNeuralApi();
    instance.feedLocker = provideFeed();
    instance.configService = provideRouter();
    instance.purchaseRouter = new SubscriptionLauncher();
    instance.subscriptionService = Preconditions.checkNotNull(
        appComponent.subscriptionComponent(),
        "Cannot return null from a non-@Nullable component method");
    instance.blendingService = new ImageBlender();
    instance.libraryService = provideLibraryPresenter();
    instance.stylesSyncChannel = Preconditions.checkNotNull(
        appComponent.themeProvider(),
        "Cannot return null from a non-@Nullable component method");
    instance.offlineStylesStateChannel = Preconditions.checkNotNull(
        appComponent.stylesComponent(),
        "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  /**
   * Only appComponent has a setter, so the four modules always end up default-constructed.
   */
  public static final class ProcessingComponentBuilder {
    private AppComponent appComponent;

    private NetworkModule networkModule;

    private StylesModule stylesModule;

    private BorderModule shaderModule;

    private LibraryModule libraryModule;

    private ProcessingComponentBuilder() {
    }

    /**
     * Defaults all modules first, then throws IllegalStateException if no AppComponent was set, so
     * no component is created without one.
     */
    public ProcessingComponent build() {
      if(networkModule == null) {
        networkModule = new NetworkModule();
      }
      if(stylesModule == null) {
        stylesModule = new StylesModule();
      }
      if(shaderModule == null) {
        shaderModule = new BorderModule();
      }
      if(libraryModule == null) {
        libraryModule = new LibraryModule();
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProcessingComponent(this);
    }

    /**
     * A null argument fails here at once with NullPointerException. Returns this for chaining.
     */
    public ProcessingComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

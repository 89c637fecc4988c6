/*
 * Builds the object graph for the styles-loading service and fills that service's three injected
 * fields. The builder takes the required app component and supplies default module instances, and
 * the constructor copies them into fields. Each private provider method assembles one dependency
 * from other providers, module factory methods or app-component accessors. No provider keeps what
 * it builds, so every call creates a fresh object tree. Every accessor result is null-checked,
 * which fails with a NullPointerException carrying the given message.
 */
package com.seltatia.services.styles;

import com.renrevo.crypto.PayloadCipher;
import com.renrevo.models.FileDownloader;
import com.renrevo.models.TempFileCache;
import com.seltatia.AppComponent;
import com.seltatia.border.BorderDecorationFactory;
import com.seltatia.border.BorderModule;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.infrastructure.device.VersionModule;
import com.seltatia.infrastructure.device.VersionModuleFactory;
import com.seltatia.infrastructure.files.ImageFileManager;
import com.seltatia.library.LibraryModule;
import com.seltatia.library.LibraryRepositoryFactory;
import com.seltatia.library.LibraryStylesStorageFactory;
import com.seltatia.library.data.LibraryState;
import com.seltatia.library.actions.MyStylesRepository;
import com.seltatia.styles.ModelProvidesFactory;
import com.seltatia.styles.ProcessorProvidesFactory;
import com.seltatia.styles.StyleProvidesFactory;
import com.seltatia.styles.StylesModule;
import com.seltatia.styles.imageloader.OfflineStyleLoader;
import com.seltatia.styles.repository.SegmentationSettings;

import dagger.internal.Preconditions;

public final class DaggerStylesLoadComponent implements StylesLoadComponent {
  private AppComponent appModule;

  private StylesModule stylesModule;

  private LibraryModule libraryModule;

  private BorderModule dataModule;

  private VersionModule fileModule;

  private DaggerStylesLoadComponent(StylesComponentBuilder builder) {  initialize(builder);

  }

  public static StylesComponentBuilder builder() {
    return new StylesComponentBuilder();
  }

  /**
   * Passes the library module and three app-component accessors to the storage factory, and is
   * called again each time libraryState() is called.
   */
  private MyStylesRepository myStylesRepository() {
      return LibraryStylesStorageFactory.provideStorageChecked(libraryModule,
                  Preconditions.checkNotNull(appModule.themeProvider(), "Cannot return null from a non-@Nullable component method"),
                  Preconditions.checkNotNull(appModule.dataComponent(), "Cannot return null from a non-@Nullable component method"),
                  Preconditions.checkNotNull(appModule.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Depends on myStylesRepository(), so building a LibraryState also builds a new
   * MyStylesRepository. The data component is looked up twice: once here and once inside that
   * repository.
   */
  private LibraryState libraryState() {
      return LibraryRepositoryFactory.provideRepositoryChecked(libraryModule,
                  Preconditions.checkNotNull(appModule.dataComponent(), "Cannot return null from a non-@Nullable component method"), myStylesRepository());
  }

  private ImageFileManager imageFileManager() {
      return new ImageFileManager(Preconditions.checkNotNull(appModule.appContext(),
                  "Cannot return null from a non-@Nullable component method"));
  }

  private PayloadCipher payloadCipher() {
      return BorderDecorationFactory.provideBorder(dataModule,
                  Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"));
  }

  private FileDownloader fileDownloader() {
      return ModelProvidesFactory.provideModel(stylesModule,
                  Preconditions.checkNotNull(appModule.applicationScope(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines three freshly built parts, so each call yields its own ImageFileManager,
   * PayloadCipher and FileDownloader.
   */
  private TempFileCache tempFileCache() {
      return new TempFileCache(imageFileManager(), payloadCipher(), fileDownloader());
  }

  private SegmentationSettings segmentationSettings() {
      return new SegmentationSettings(Preconditions.checkNotNull(appModule.androidComponent(),
                  "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called both inside offlineStyleLoader() and for the service's storage field, so one injection
   * creates two separate DeviceInfo objects.
   */
  private DeviceInfo deviceInfo() {
      return new DeviceInfo(Preconditions.checkNotNull(appModule.appContext(),
                  "Cannot return null from a non-@Nullable component method"),
                  VersionModuleFactory.provideVersionProvider(fileModule));
  }

  /**
   * Root of the service's graph: one call builds a style, a library state, a temp file cache,
   * segmentation settings and a device info. It also reads the resources and the android component
   * from the app component.
   */
  private OfflineStyleLoader offlineStyleLoader() {
      return ProcessorProvidesFactory.provideStyleProcessor(stylesModule,
                  Preconditions.checkNotNull(appModule.resources(), "Cannot return null from a non-@Nullable component method"),
                  StyleProvidesFactory.provideStyle(stylesModule), libraryState(), tempFileCache(), segmentationSettings(), deviceInfo(),
                  Preconditions.checkNotNull(appModule.androidComponent(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only copies references. The builder has already replaced any null module with a default and
   * rejected a missing app component, so no field is null afterwards.
   */
  private void initialize(final StylesComponentBuilder builder) {
    this.stylesModule = builder.stylesModule;
    this.appModule = builder.appModule;
    this.libraryModule = builder.libraryModule;
    this.dataModule = builder.dataModule;
    this.fileModule = builder.fileModule;
  }

  @Override
  public void inject(StylesLoadAndroidService stylesLoadService) { injectStylesLoadAndroidService(stylesLoadService);
  }

  /**
   * Assigns the loader, then the device info, then the relay. A null from
   * appModule.stylesComponent() throws before the relay is set, leaving the first two fields
   * already filled.
   */
  private StylesLoadAndroidService injectStylesLoadAndroidService(StylesLoadAndroidService instance) {
    StylesLoadAndroidService_MembersInjector.injectStyleRepository(instance, offlineStyleLoader());
    StylesLoadAndroidService_MembersInjector.injectFileStorage(instance, deviceInfo());
    StylesLoadAndroidService_MembersInjector.injectResultConsumer(instance,
            Preconditions.checkNotNull(appModule.stylesComponent(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class StylesComponentBuilder {
    private StylesModule stylesModule;

    private LibraryModule libraryModule;

    private BorderModule dataModule;

    private VersionModule fileModule;

    private AppComponent appModule;

    private StylesComponentBuilder() {  }

    /**
     * Null modules get no-argument defaults, so a caller only has to supply appModule(...).
     * Calling build() without it throws IllegalStateException naming AppComponent.
     */
    public StylesLoadComponent build() {
      if (stylesModule == null) {
        this.stylesModule = new StylesModule();
      }
      if (libraryModule == null) {
        this.libraryModule = new LibraryModule();
      }
      if (dataModule == null) {
        this.dataModule = new BorderModule();
      }
      if (fileModule == null) {
        this.fileModule = new VersionModule();
      }
      if (appModule == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStylesLoadComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing app component can surface
     * either here or in build().
     */
    public StylesComponentBuilder appModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}

/*
 * Dagger factory for OfflineStyleLoader. It holds a StylesModule and seven providers, and each
 * get() resolves all seven and passes the values to StylesModule.provideStylesRepository. Nothing
 * is cached, so every get() asks the module again, and a null result becomes a
 * NullPointerException.
 */
package com.seltatia.styles;

import android.content.res.Resources;

import com.renrevo.models.TempFileCache;
import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.library.data.LibraryState;
import com.seltatia.styles.imageloader.DeviceCompatibility;
import com.seltatia.styles.imageloader.OfflineStyleLoader;
import com.seltatia.styles.repository.SegmentationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessorProvidesFactory implements Factory<OfflineStyleLoader> {
  private Provider<Resources> resourcesProvider;

  private Provider<DeviceCompatibility> styleProvider;

  private Provider<TempFileCache> modelProvider;

  private Provider<SegmentationSettings> styleApiProvider;

  private Provider<DeviceInfo> fileStoreProvider;

  private Provider<JsonPreferences> androidStoreProvider;

  /**
   * Stored last by the constructor, but passed fourth to proxyProvideStyleProcessor and
   * provideStylesRepository.
   */
  private Provider<LibraryState> libraryManagerProvider;

  private StylesModule module;

  /**
   * The constructor's parameter order differs from the static methods, where the library manager
   * comes before the model provider. Callers must follow each signature separately.
   */
  public ProcessorProvidesFactory(StylesModule module, Provider<Resources> resourcesProvider, Provider<DeviceCompatibility> styleProvider, Provider<TempFileCache> modelProvider, Provider<SegmentationSettings> styleApiProvider, Provider<DeviceInfo> fileStoreProvider, Provider<JsonPreferences> androidStoreProvider, Provider<LibraryState> libraryManagerProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.styleProvider = styleProvider;
    this.modelProvider = modelProvider;
    this.styleApiProvider = styleApiProvider;
    this.fileStoreProvider = fileStoreProvider;
    this.androidStoreProvider = androidStoreProvider;
    this.libraryManagerProvider = libraryManagerProvider;
  }

  @Override
  public OfflineStyleLoader get() {
    return processorInstance();
  }

  public OfflineStyleLoader processorInstance() {
    // Reorders the fields to match proxyProvideStyleProcessor: resources, style, library manager,
    // model, styleApi, file store, preferences.
    return proxyProvideStyleProcessor(module, resourcesProvider, styleProvider, libraryManagerProvider, modelProvider, styleApiProvider, fileStoreProvider, androidStoreProvider);
  }

  public static OfflineStyleLoader proxyProvideStyleProcessor(StylesModule instance,
      Provider<Resources> resourcesProvider, Provider<DeviceCompatibility> styleProvider,
      Provider<LibraryState> libraryManagerProvider, Provider<TempFileCache> modelProvider,
      Provider<SegmentationSettings> styleApiProvider, Provider<DeviceInfo> fileStoreProvider,
      Provider<JsonPreferences> androidStoreProvider) {
    // Each provider's get() runs once, left to right, so a provider that throws stops the later
    // ones from being resolved.
    return provideStyleProcessor(instance, resourcesProvider.get(), styleProvider.get(), libraryManagerProvider.get(), modelProvider.get(), styleApiProvider.get(), fileStoreProvider.get(), androidStoreProvider.get());
  }

  public static OfflineStyleLoader provideStyleProcessor(StylesModule instance,
      Resources resourcesProvider, DeviceCompatibility styleProvider,
      LibraryState libraryManagerProvider, TempFileCache modelProvider,
      SegmentationSettings styleApiProvider, DeviceInfo fileStoreProvider,
      JsonPreferences androidStoreProvider) {
    // A null returned by the module method is rejected here with NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideStylesRepository(resourcesProvider, styleProvider, libraryManagerProvider, modelProvider, styleApiProvider, fileStoreProvider, androidStoreProvider),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}

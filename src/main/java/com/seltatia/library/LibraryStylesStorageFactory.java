/*
 * Adapts LibraryModule.provideMyStylesStorage to Dagger's Factory interface. get goes through
 * createStorage and provideStorage, which take one value from each of the three providers.
 * provideStorageChecked then calls the module and throws on a null result. DaggerLibraryComponent
 * uses only the checked static form, passing values it reads from its AppComponent.
 */
package com.seltatia.library;

import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.cache.CacheManager;
import com.seltatia.library.actions.MyStylesRepository;
import com.seltatia.styles.model.StyleCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LibraryStylesStorageFactory implements Factory<MyStylesRepository> {
  private LibraryModule module;

  private Provider<com.jakewharton.rxrelay2.BehaviorRelay<StyleCatalog>> stylesProvider;

  private Provider<CacheManager> cacheProvider;

  private Provider<JsonPreferences> androidResourcesProvider;

  public LibraryStylesStorageFactory(
      LibraryModule module,
      Provider<com.jakewharton.rxrelay2.BehaviorRelay<StyleCatalog>> stylesProvider,
      Provider<CacheManager> cacheProvider,
      Provider<JsonPreferences> androidResourcesProvider) {
    this.module = module;
    this.stylesProvider = stylesProvider;
    this.cacheProvider = cacheProvider;
    this.androidResourcesProvider = androidResourcesProvider;
  }

  @Override
  public MyStylesRepository get() {
    return createStorage();
  }

  public MyStylesRepository createStorage() {
    return provideStorage(module, stylesProvider, cacheProvider, androidResourcesProvider);
  }

  public static MyStylesRepository provideStorage(
      final LibraryModule module,
      final Provider<com.jakewharton.rxrelay2.BehaviorRelay<StyleCatalog>> stylesProvider,
      final Provider<CacheManager> cacheProvider,
      final Provider<JsonPreferences> androidResourcesProvider) {
    // Each call makes one get() on every provider, in relay, cache, preferences order, matching
    // the module method's parameters.
    return provideStorageChecked(module, stylesProvider.get(), cacheProvider.get(), androidResourcesProvider.get());
  }

  public static MyStylesRepository provideStorageChecked(
      final LibraryModule module,
      final com.jakewharton.rxrelay2.BehaviorRelay<StyleCatalog> styles,
      final CacheManager cache,
      final JsonPreferences androidResources) {
    // Wrapping the module's result makes a null surface as an exception here rather than later,
    // when a screen uses the repository.
    return Preconditions.checkNotNull(
        module.provideMyStylesStorage(styles, cache, androidResources), "Cannot return null from a non-@Nullable @Provides method");
  }
}

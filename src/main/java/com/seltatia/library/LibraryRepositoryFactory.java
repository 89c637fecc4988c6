/*
 * Wraps LibraryModule.provideLibraryRepository as a Dagger Factory. get resolves the two providers
 * and passes their values to provideRepositoryChecked, which calls the module and turns a null
 * result into an exception with the shown message. DaggerLibraryComponent skips the provider path
 * and calls provideRepositoryChecked with values it has already resolved.
 */
package com.seltatia.library;

import com.seltatia.cache.CacheManager;
import com.seltatia.library.data.LibraryState;
import com.seltatia.library.actions.MyStylesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LibraryRepositoryFactory implements Factory<LibraryState> {
  private LibraryModule module;

  private Provider<CacheManager> cacheProvider;

  private Provider<MyStylesRepository> storageProvider;

  public LibraryRepositoryFactory(
      LibraryModule module,
      Provider<CacheManager> cacheProvider,
      Provider<MyStylesRepository> storageProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public LibraryState get() {
    return createRepository();
  }

  public LibraryState createRepository() {
    return provideRepository(module, cacheProvider, storageProvider);
  }

  public static LibraryState provideRepository(
      final LibraryModule module,
      final Provider<CacheManager> cacheProvider,
      final Provider<MyStylesRepository> storageProvider) {
    // Both providers are queried on every call, the cache first, and nothing is held between
    // calls.
    return provideRepositoryChecked(module, cacheProvider.get(), storageProvider.get());
  }

  public static LibraryState provideRepositoryChecked(
      final LibraryModule module,
      final CacheManager cache,
      final MyStylesRepository storage) {
    return Preconditions.checkNotNull(
        module.provideLibraryRepository(cache, storage), "Cannot return null from a non-@Nullable @Provides method");
  }
}

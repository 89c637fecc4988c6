/*
 * Supplies the library's LibraryState and MyStylesRepository. Each is obtained from the
 * CacheManager under a fixed string key, with a Producer that builds a new instance when asked.
 * Whether repeated injections share one instance is decided by the CacheManager.
 */
package com.seltatia.library;

import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.cache.CacheManager;
import com.seltatia.library.data.LibraryState;
import com.seltatia.library.actions.MyStylesRepository;
import com.seltatia.styles.model.StyleCatalog;
import com.seltatia.callbacks.Producer;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
@Module
public class LibraryModule {

  @Provides
  public LibraryState provideLibraryRepository(final CacheManager cacheManager, final MyStylesRepository myStylesRepository) {
    // The key has to stay distinct from the storage key below. The producer starts the state with
    // the given storage and two empty ArrayLists.
    return cacheManager.getOrCreate("library_repository",
        new Producer<LibraryState>() {
          @Override
          public LibraryState create() {
            return new LibraryState(myStylesRepository, new ArrayList<>(), new ArrayList<>());
          }

        }
    );
  }

  @Provides
  public MyStylesRepository provideMyStylesStorage(final com.jakewharton.rxrelay2.BehaviorRelay<StyleCatalog> eventRelay, final CacheManager cacheManager,
                                 final JsonPreferences androidResources) {
    return cacheManager.getOrCreate("library_my_styles_storage",
        new Producer<MyStylesRepository>() {
          @Override
          public MyStylesRepository create() {
            return new MyStylesRepository(androidResources, eventRelay);
          }
        }
    );
  }
}

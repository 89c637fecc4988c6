/*
 * Static setters that fill five fields of FavouritesFragment: the library repository and state,
 * the style item factory, the style presenter and the factory for the show-removed item. Each
 * writes one field with no check, so the order of calls does not matter.
 */
package com.seltatia.library.ui;

import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.library.styles.LibraryStylePresenter;

import dagger.MembersInjector;

public final class LibraryFragment_MembersInjector {
   public static void injectLibraryService(FavouritesFragment instance,
      LibraryRepository libraryService) {
      instance.libraryService = libraryService;
   }

   public static void injectLibraryStyleViewModelFactory(FavouritesFragment instance,
      LibraryItemFactory libraryStyleViewModelFactory) {
      instance.libraryStyleViewModelFactory = libraryStyleViewModelFactory;
   }

   public static void injectChangeStateListenerFactory(FavouritesFragment instance,
      LibraryStylePresenter changeStateListenerFactory) {
      instance.changeStateListenerFactory = changeStateListenerFactory;
   }

   /**
    * The LibraryState is stored in a field named libraryFactory.
    */
   public static void injectLibraryFactory(FavouritesFragment instance,
      LibraryState libraryFactory) {
      instance.libraryFactory = libraryFactory;
   }

   /**
    * ShowRemovedViewModelFactory is separate from the item factory, so both must be set for the
    * fragment to have them.
    */
   public static void injectShowRemovedViewModelFactory(FavouritesFragment instance,
      ShowRemovedViewModelFactory showRemovedViewModelFactory) {
      instance.showRemovedViewModelFactory = showRemovedViewModelFactory;
   }
}

/*
 * Static setters that fill four fields of LibraryArtStylesFragment. Each assigns one dependency,
 * and several method names differ from the field they write.
 */
package com.seltatia.library.ui;

import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.styles.LibraryStylePresenter;

import dagger.MembersInjector;

public final class LibraryAdapter_MembersInjector {
   /**
    * injectLibraryRepository writes the libraryService field.
    */
   public static void injectLibraryRepository(LibraryArtStylesFragment instance,
      LibraryRepository libraryRepository) {
      instance.libraryService = libraryRepository;
   }

   public static void injectBlockViewModelFactory(LibraryArtStylesFragment instance,
      BlockViewModelFactory blockViewModelFactory) {
      instance.blockViewModelFactory = blockViewModelFactory;
   }

   /**
    * The item factory lands in libraryStyleViewModelFactory, and the presenter below lands in
    * changeStateListenerFactory.
    */
   public static void injectLibraryItemFactory(LibraryArtStylesFragment instance,
      LibraryItemFactory libraryItemFactory) {
      instance.libraryStyleViewModelFactory = libraryItemFactory;
   }

   public static void injectLibraryStylePresenter(LibraryArtStylesFragment instance,
      LibraryStylePresenter libraryStylePresenter) {
      instance.changeStateListenerFactory = libraryStylePresenter;
   }
}

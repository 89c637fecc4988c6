/*
 * Static setters for LibraryRemovedActivity, covering four fields: the repository, the item
 * factory, the style presenter and the callback manager. No method checks its argument, and
 * because each touches a different field they can run in any order.
 */
package com.seltatia.library.activity;

import com.facebook.CallbackManager;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.styles.LibraryStylePresenter;
import com.seltatia.library.ui.LibraryItemFactory;

import dagger.MembersInjector;

public final class LibraryRemovedActivity_MembersInjector {
   public static void injectLibraryService(LibraryRemovedActivity instance, LibraryRepository libraryService) {
      instance.libraryService = libraryService;
   }

   /**
    * The item factory is written to libraryStyleViewModelFactory, so search by that field name
    * when tracing its use.
    */
   public static void injectLibraryStyleViewModelFactory(LibraryRemovedActivity instance,
      LibraryItemFactory libraryStyleViewModelFactory) {
      instance.libraryStyleViewModelFactory = libraryStyleViewModelFactory;
   }

   /**
    * The presenter goes into a field named changeStateListenerFactory.
    */
   public static void injectChangeStateListenerFactory(LibraryRemovedActivity instance,
      LibraryStylePresenter changeStateListenerFactory) {
      instance.changeStateListenerFactory = changeStateListenerFactory;
   }

   public static void injectCallbackManager(LibraryRemovedActivity instance,
      CallbackManager callbackManager) {
      instance.callbackManager = callbackManager;
   }
}

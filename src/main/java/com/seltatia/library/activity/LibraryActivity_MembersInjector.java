/*
 * Static helpers that write dependencies straight into LibraryActivity fields, one field per
 * method, with no checks, so the caller decides when they run and what they pass.
 */
package com.seltatia.library.activity;

import com.facebook.CallbackManager;
import com.seltatia.library.data.LibraryState;
import com.seltatia.library.styles.LibraryStylePresenter;

import dagger.MembersInjector;

public final class LibraryActivity_MembersInjector {
   /**
    * The field named libraryRepository receives a LibraryState, not a LibraryRepository.
    */
   public static void injectLibraryRepository(LibraryActivity instance, LibraryState libraryRepository) {
      instance.libraryRepository = libraryRepository;
   }

   public static void injectChangeStateListenerFactory(LibraryActivity instance,
      LibraryStylePresenter changeStateListenerFactory) {
      instance.changeStateListenerFactory = changeStateListenerFactory;
   }

   public static void injectCallbackManager(LibraryActivity instance, CallbackManager callbackManager) {
      instance.callbackManager = callbackManager;
   }
}

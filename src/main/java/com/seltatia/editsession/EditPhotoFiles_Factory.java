/*
 * Dagger factory that builds an EditPhotoFiles from providers of its two dependencies, asking each
 * provider again on every get call.
 */
package com.seltatia.editsession;

import com.seltatia.infrastructure.files.ImageFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditPhotoFiles_Factory implements Factory<EditPhotoFiles> {
   private Provider<ImageFileManager> fileManagerProvider;
   private Provider<EditSessionStore> sessionProvider;

   public EditPhotoFiles_Factory(Provider<ImageFileManager> fileManagerProvider,
      Provider<EditSessionStore> sessionProvider) {
      this.fileManagerProvider = fileManagerProvider;
      this.sessionProvider = sessionProvider;
   }

   @Override
   public EditPhotoFiles get() {
      return provideInstance(fileManagerProvider, sessionProvider);
   }

   /**
    * Calls each provider's get once for each instance built, so whether dependencies are shared
    * depends on the providers passed in.
    */
   public static EditPhotoFiles provideInstance(Provider<ImageFileManager> fileManagerProvider,
      Provider<EditSessionStore> sessionProvider) {
      return new EditPhotoFiles(fileManagerProvider.get(), sessionProvider.get());
   }

   /**
    * Builds an instance without providers; session arrives as Object and is cast, so anything
    * other than an EditSessionStore throws ClassCastException.
    */
   public static EditPhotoFiles newInstance(ImageFileManager fileManager, Object session) {
      return new EditPhotoFiles(fileManager, (EditSessionStore) session);
   }
}

/*
 * Dagger factory for EditSessionStore that takes a Context provider and a Moshi provider and
 * builds a new store on every get.
 */
package com.seltatia.editsession;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSessionStore_Factory implements Factory<EditSessionStore> {
   private Provider<Context> contextProvider;
   private Provider<Moshi> serializerProvider;

   public EditSessionStore_Factory(Provider<Context> contextProvider,
      Provider<Moshi> serializerProvider) {
      this.contextProvider = contextProvider;
      this.serializerProvider = serializerProvider;
   }

   @Override
   public EditSessionStore get() {
      return provideInstance(contextProvider, serializerProvider);
   }

   public static EditSessionStore provideInstance(Provider<Context> contextProvider,
      Provider<Moshi> serializerProvider) {
      // Each store opens the edit_picture_session preferences from its context, so separate
      // instances read and write the same stored values.
      return new EditSessionStore(contextProvider.get(), serializerProvider.get());
   }

   public static EditSessionStore newInstance(Context context, Moshi serializer) {
      return new EditSessionStore(context, serializer);
   }
}

package com.seltatia.editsession;

import android.content.Context;

import com.IOoQ1.oDlo1.oDoD1;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * get() resolves both providers on every call, so each call builds a new EditSessionStore.
 * newInstance skips the providers.
 */
public final class EditSessionStore_Factory implements Factory<EditSessionStore> {
   private Provider<Context> contextProvider;
   private Provider<oDoD1> serializerProvider;

   @Override
   public EditSessionStore get() {
      return provideInstance(contextProvider, serializerProvider);
   }

   public static EditSessionStore provideInstance(Provider<Context> contextProvider,
      Provider<oDoD1> serializerProvider) {
      return new EditSessionStore(contextProvider.get(), serializerProvider.get());
   }

   public static EditSessionStore newInstance(Context context, oDoD1 serializer) {
      return new EditSessionStore(context, serializer);
   }
}

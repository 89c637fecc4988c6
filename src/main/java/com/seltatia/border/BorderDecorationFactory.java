package com.seltatia.border;

import android.content.res.Resources;

import com.renrevo.crypto.PayloadCipher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BorderDecorationFactory implements Factory {
  private Provider<Resources> resourcesProvider;
  private BorderModule borderModule;

  public BorderDecorationFactory(BorderModule borderModule, Provider<Resources> resourcesProvider) {
    this.borderModule = borderModule;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public PayloadCipher create() {
    return createWithProvider(borderModule, resourcesProvider);
  }

  /**
   * Resources are fetched from the provider on every call, and each call builds a new cipher.
   */
  public static PayloadCipher createWithProvider(BorderModule borderModule, Provider<Resources> resourcesProvider) {
    return provideBorder(borderModule, resourcesProvider.get());
  }

  /**
   * A null from the module becomes a NullPointerException with this message instead of being
   * passed on.
   */
  public static PayloadCipher provideBorder(BorderModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideBorder(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}

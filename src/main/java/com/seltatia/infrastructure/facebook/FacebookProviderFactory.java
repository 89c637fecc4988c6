package com.seltatia.infrastructure.facebook;

import com.facebook.I1D1I;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookProviderFactory implements Factory {
  private CallbackManagerModule module;

  @Override
  public Object get() {
    return provideFacebook();
  }

  /**
   * Delegates to the static form, using this factory's module.
   */
  public I1D1I provideFacebook() {
    return provideFacebook(this.module);
  }

  public static I1D1I provideFacebook(CallbackManagerModule instance) {
    return provideFacebookOrThrow(instance);
  }

  /**
   * A null from provideCallbackManager throws NullPointerException instead of being returned.
   */
  public static I1D1I provideFacebookOrThrow(CallbackManagerModule instance) {
    return Preconditions.checkNotNull(instance.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

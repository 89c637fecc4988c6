/*
 * Supplies a CallbackManager from a CallbackManagerModule, either through get() or through the
 * static methods when no factory instance is needed. Every path ends in provideFacebookOrThrow,
 * which turns a null from the module into a NullPointerException.
 */
package com.seltatia.infrastructure.facebook;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookProviderFactory implements Factory {
  private CallbackManagerModule module;

  public FacebookProviderFactory(CallbackManagerModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return provideFacebook();
  }

  public CallbackManager provideFacebook() {
    return provideFacebook(this.module);
  }

  public static CallbackManager provideFacebook(CallbackManagerModule instance) {
    return provideFacebookOrThrow(instance);
  }

  public static CallbackManager provideFacebookOrThrow(CallbackManagerModule instance) {
    return Preconditions.checkNotNull(instance.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a SessionTracker on each get() call by reading the Context provider afresh and passing
 * that context to ServiceModule.provideService. A null result from the module raises
 * NullPointerException with a fixed message instead of being returned. The static methods build a
 * factory or a tracker without an existing instance.
 */
package com.seltatia.analytics2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory {
  private final ServiceModule module;
  private final Provider<Context> contextProvider;

  public ServiceFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Declared as Object by the untyped Factory, but the value is always a SessionTracker.
   */
  @Override
  public Object get() {
    return createService();
  }

  public SessionTracker createService() {
    return createServiceFromProvider(module, contextProvider);
  }

  public static SessionTracker createServiceFromProvider(ServiceModule module, Provider<Context> contextProvider) {
    return provideService(module, contextProvider.get());
  }

  public static ServiceFactory create(ServiceModule module, Provider<Context> contextProvider) {
    return new ServiceFactory(module, contextProvider);
  }

  public static SessionTracker provideService(ServiceModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideService(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

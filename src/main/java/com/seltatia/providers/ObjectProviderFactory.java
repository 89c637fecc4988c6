/*
 * Wraps ProvidersModule.provideObjectHolder() as a Dagger Factory for BehaviorRelay<Object>. get()
 * goes through provideFor into checkedObject, where the module call and its null check happen.
 */
package com.seltatia.providers;

import com.jakewharton.rxrelay2.BehaviorRelay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for BehaviorRelay<Object>. Each get() calls module.provideObjectHolder() anew, with no
 * caching.
 */
public final class ObjectProviderFactory implements Factory<BehaviorRelay<Object>> {
  private final ProvidersModule module;

  /**
   * The constructor does not check the module, so a null module only fails later, when get() calls
   * into it.
   */
  public ObjectProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public BehaviorRelay<Object> get() {
    return provideFor(module);
  }

  public static BehaviorRelay<Object> provideFor(ProvidersModule module) {
    return checkedObject(module);
  }

  public static ObjectProviderFactory create(ProvidersModule module) {
    return new ObjectProviderFactory(module);
  }

  public static BehaviorRelay<Object> checkedObject(ProvidersModule module) {
    // Throws NullPointerException with the given message when the module yields null.
    return Preconditions.checkNotNull(module.provideObjectHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.seltatia.lDIID;

import com.Q1lo0.oDlo1.D1I1I;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for D1I1I<Object>. Each get() calls module.provideObjectHolder() anew, with no
 * caching.
 */
public final class ObjectProviderFactory implements Factory<D1I1I<Object>> {
  private final ProvidersModule module;

  public ObjectProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public D1I1I<Object> get() {
    return provideFor(module);
  }

  public static D1I1I<Object> provideFor(ProvidersModule module) {
    return checkedObject(module);
  }

  public static ObjectProviderFactory create(ProvidersModule module) {
    return new ObjectProviderFactory(module);
  }

  public static D1I1I<Object> checkedObject(ProvidersModule module) {
    return Preconditions.checkNotNull(module.provideObjectHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

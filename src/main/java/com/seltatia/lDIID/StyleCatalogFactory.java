package com.seltatia.lDIID;

import com.Q1lo0.oDlo1.D1I1I;
import com.seltatia.styles.imageloader.StyleLoadState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the D1I1I<StyleLoadState> binding. Nothing is cached here, so every get()
 * calls module.provideStyleSet() again.
 */
public final class StyleCatalogFactory implements Factory<D1I1I<StyleLoadState>> {
  private final ProvidersModule module;

  public StyleCatalogFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public D1I1I<StyleLoadState> get() {
    return provideFor(module);
  }

  public static D1I1I<StyleLoadState> provideFor(ProvidersModule module) {
    return checkedStyleCatalog(module);
  }

  public static StyleCatalogFactory create(ProvidersModule module) {
    return new StyleCatalogFactory(module);
  }

  public static D1I1I<StyleLoadState> checkedStyleCatalog(ProvidersModule module) {
    return Preconditions.checkNotNull(module.provideStyleSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.seltatia.lDIID;

import com.Q1lo0.oDlo1.D1I1I;
import com.seltatia.styles.model.StyleCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for D1I1I<StyleCatalog>. Each get() reaches module.provideStyleSource() directly,
 * without caching.
 */
public final class StyleTypeFactory implements Factory<D1I1I<StyleCatalog>> {
  private final ProvidersModule module;

  public StyleTypeFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public D1I1I<StyleCatalog> get() {
    return provideFor(module);
  }

  public static D1I1I<StyleCatalog> provideFor(ProvidersModule module) {
    return checkedStyleType(module);
  }

  public static StyleTypeFactory create(ProvidersModule module) {
    return new StyleTypeFactory(module);
  }

  public static D1I1I<StyleCatalog> checkedStyleType(ProvidersModule module) {
    return Preconditions.checkNotNull(module.provideStyleSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

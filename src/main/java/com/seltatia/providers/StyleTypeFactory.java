/*
 * Turns ProvidersModule.provideStyleSource() into a Dagger Factory for
 * BehaviorRelay<StyleCatalog>. create() builds it around a module, and each get() runs provideFor
 * and then checkedStyleType, which makes the call and the null check.
 */
package com.seltatia.providers;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.styles.model.StyleCatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for BehaviorRelay<StyleCatalog>. Each get() reaches module.provideStyleSource() directly,
 * without caching.
 */
public final class StyleTypeFactory implements Factory<BehaviorRelay<StyleCatalog>> {
  private final ProvidersModule module;

  public StyleTypeFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public BehaviorRelay<StyleCatalog> get() {
    return provideFor(module);
  }

  public static BehaviorRelay<StyleCatalog> provideFor(ProvidersModule module) {
    // The static path needs only a module, not a factory instance, and gives the same checked
    // result as get().
    return checkedStyleType(module);
  }

  public static StyleTypeFactory create(ProvidersModule module) {
    return new StyleTypeFactory(module);
  }

  public static BehaviorRelay<StyleCatalog> checkedStyleType(ProvidersModule module) {
    // checkNotNull returns the relay unchanged when it is non-null and throws NullPointerException
    // otherwise.
    return Preconditions.checkNotNull(module.provideStyleSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

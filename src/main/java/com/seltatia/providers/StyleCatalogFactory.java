/*
 * Provides BehaviorRelay<StyleLoadState> to Dagger from ProvidersModule.provideStyleSet(). The
 * instance get() and the static provideFor both end in checkedStyleCatalog, which makes the module
 * call and guards it against null.
 */
package com.seltatia.providers;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.styles.imageloader.StyleLoadState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the BehaviorRelay<StyleLoadState> binding. Nothing is cached here, so every get()
 * calls module.provideStyleSet() again.
 */
public final class StyleCatalogFactory implements Factory<BehaviorRelay<StyleLoadState>> {
  private final ProvidersModule module;

  public StyleCatalogFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public BehaviorRelay<StyleLoadState> get() {
    return provideFor(module);
  }

  public static BehaviorRelay<StyleLoadState> provideFor(ProvidersModule module) {
    return checkedStyleCatalog(module);
  }

  /**
   * Static creation point that takes the module every later get() will call; it adds nothing
   * beyond the constructor.
   */
  public static StyleCatalogFactory create(ProvidersModule module) {
    return new StyleCatalogFactory(module);
  }

  public static BehaviorRelay<StyleLoadState> checkedStyleCatalog(ProvidersModule module) {
    // A null from provideStyleSet becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideStyleSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

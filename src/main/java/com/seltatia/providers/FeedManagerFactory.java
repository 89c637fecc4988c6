/*
 * Supplies FeedUpdateNotifier instances for Dagger by handing work to
 * ProvidersModule.provideFeedManager(). get(), provideFor and checkedFeedManager form a chain that
 * ends in a null check, and create() binds a module instance.
 */
package com.seltatia.providers;

import com.seltatia.feed.FeedUpdateNotifier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for FeedUpdateNotifier. Every get() calls module.provideFeedManager(), so each
 * call yields a new notifier.
 */
public final class FeedManagerFactory implements Factory<FeedUpdateNotifier> {
  /**
   * Kept for the factory's lifetime; get() passes it to the static chain on each call.
   */
  private final ProvidersModule module;

  public FeedManagerFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public FeedUpdateNotifier get() {
    return provideFor(module);
  }

  public static FeedUpdateNotifier provideFor(ProvidersModule module) {
    return checkedFeedManager(module);
  }

  public static FeedManagerFactory create(ProvidersModule module) {
    return new FeedManagerFactory(module);
  }

  public static FeedUpdateNotifier checkedFeedManager(ProvidersModule module) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so this path never hands out null.
    return Preconditions.checkNotNull(module.provideFeedManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

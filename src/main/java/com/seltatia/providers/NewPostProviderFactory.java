/*
 * Supplies BehaviorRelay<UploadState> values for Dagger. get() passes the stored module to the
 * static provideFor, which calls checkedNewPost; that method calls provideNewPostHolder and
 * rejects a null result.
 */
package com.seltatia.providers;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.feed.newpost.upload.UploadState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for BehaviorRelay<UploadState>. Every get() calls module.provideNewPostHolder() again,
 * and nothing is cached here.
 */
public final class NewPostProviderFactory implements Factory<BehaviorRelay<UploadState>> {
  private final ProvidersModule module;

  public NewPostProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public BehaviorRelay<UploadState> get() {
    // Going through the static method keeps the instance path and any static caller on the same
    // null check.
    return provideFor(module);
  }

  public static BehaviorRelay<UploadState> provideFor(ProvidersModule module) {
    return checkedNewPost(module);
  }

  public static NewPostProviderFactory create(ProvidersModule module) {
    return new NewPostProviderFactory(module);
  }

  public static BehaviorRelay<UploadState> checkedNewPost(ProvidersModule module) {
    // A null from provideNewPostHolder raises NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(module.provideNewPostHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.seltatia.lDIID;

import com.Q1lo0.oDlo1.D1I1I;
import com.seltatia.feed.newpost.upload.UploadState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for D1I1I<UploadState>. Every get() calls module.provideNewPostHolder() again,
 * and nothing is cached here.
 */
public final class NewPostProviderFactory implements Factory<D1I1I<UploadState>> {
  private final ProvidersModule module;

  public NewPostProviderFactory(ProvidersModule module) {
    this.module = module;
  }

  @Override
  public D1I1I<UploadState> get() {
    return provideFor(module);
  }

  public static D1I1I<UploadState> provideFor(ProvidersModule module) {
    return checkedNewPost(module);
  }

  public static NewPostProviderFactory create(ProvidersModule module) {
    return new NewPostProviderFactory(module);
  }

  public static D1I1I<UploadState> checkedNewPost(ProvidersModule module) {
    return Preconditions.checkNotNull(module.provideNewPostHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

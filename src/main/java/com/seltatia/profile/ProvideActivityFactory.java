/*
 * Dagger factory that returns the activity held by an ActivityModule. get() passes through two
 * static methods before calling provideActivity and null-checking the result.
 */
package com.seltatia.profile;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<AppCompatActivity> {
  private ActivityModule module;

  public ProvideActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return provideActivityFromModule(module);
  }

  public static AppCompatActivity provideActivityFromModule(ActivityModule instance) {
    return provideActivityDirect(instance);
  }

  public static AppCompatActivity provideActivityDirect(ActivityModule instance) {
    // A null activity throws NullPointerException carrying this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.seltatia.profile;

import android.support.v7.app.QO0IO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideActivityFactory implements Factory<QO0IO> {
  private ActivityModule module;

  @Override
  public QO0IO get() {
    return provideActivityFromModule(module);
  }

  public static QO0IO provideActivityFromModule(ActivityModule instance) {
    return provideActivityDirect(instance);
  }

  /**
   * Returns what ActivityModule holds. A null activity fails here with NullPointerException, not
   * later where it is used.
   */
  public static QO0IO provideActivityDirect(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

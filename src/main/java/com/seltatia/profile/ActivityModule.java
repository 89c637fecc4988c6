package com.seltatia.profile;

import android.support.v7.app.QO0IO;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

  private final QO0IO activity;

  /**
   * The given activity is held and returned unchanged on every request.
   */
  public ActivityModule(QO0IO activity) {
    this.activity = activity;
  }

  @Provides
  public QO0IO provideActivity() {
    return activity;
  }
}

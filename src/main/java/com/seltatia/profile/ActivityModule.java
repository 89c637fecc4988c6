/*
 * Dagger module that keeps the AppCompatActivity given at construction and returns that same
 * instance whenever one is requested.
 */
package com.seltatia.profile;

import android.support.v7.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

  private final AppCompatActivity activity;

  public ActivityModule(AppCompatActivity activity) {
    this.activity = activity;
  }

  @Provides
  public AppCompatActivity provideActivity() {
    return activity;
  }
}

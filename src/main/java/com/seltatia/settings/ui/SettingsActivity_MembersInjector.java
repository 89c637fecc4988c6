/*
 * Stores a supplied CallbackManager in the activity's callbackManager field, which must be visible
 * within this package.
 */
package com.seltatia.settings.ui;

import com.facebook.CallbackManager;

import dagger.MembersInjector;

public final class SettingsActivity_MembersInjector {
  public static void injectCallbackManager(SettingsActivity instance,
      CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }
}

/*
 * Static setters, each writing one dependency into the matching package-visible field of a
 * CameraFragment and replacing whatever the field held. DaggerCameraFragmentComponent calls all
 * four, in turn, when it injects the fragment.
 */
package com.seltatia.camera.ui;

import com.seltatia.config.RemoteConfigManager;
import com.seltatia.analytics.AppSettings;
import com.seltatia.camera.CameraPreferences;
import com.seltatia.editsession.OriginalPictureSaver;


public final class CameraFragmentMembersInjector {
  public static void injectPictureSaver(
      CameraFragment instance, OriginalPictureSaver pictureSaver) {
    instance.pictureSaver = pictureSaver;
  }

  public static void injectCameraPreferences(
      CameraFragment instance, CameraPreferences cameraPreferences) {
    instance.cameraPreferences = cameraPreferences;
  }

  public static void injectPreferences(
      CameraFragment instance, RemoteConfigManager preferences) {
    instance.preferences = preferences;
  }

  public static void injectAnalytics(CameraFragment instance, AppSettings analytics) {
    instance.analytics = analytics;
  }
}

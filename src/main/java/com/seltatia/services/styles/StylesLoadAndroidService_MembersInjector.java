/*
 * Static setters that write the three injectable fields of the styles service directly, with no
 * null checks, letting the component fill the service's package-visible fields from outside the
 * class.
 */
package com.seltatia.services.styles;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.styles.imageloader.OfflineStyleLoader;
import com.seltatia.styles.imageloader.StyleLoadState;

import dagger.MembersInjector;

public final class StylesLoadAndroidService_MembersInjector {
  public static void injectStyleRepository(
      StylesLoadAndroidService instance, OfflineStyleLoader styleRepository) {
    instance.styleRepository = styleRepository;
  }

  public static void injectFileStorage(
      StylesLoadAndroidService instance, DeviceInfo storage) {
    instance.storage = storage;
  }

  /**
   * Called last by the component, after the other two setters.
   */
  public static void injectResultConsumer(
      StylesLoadAndroidService instance, BehaviorRelay< StyleLoadState > resultConsumer) {
    instance.resultConsumer = resultConsumer;
  }

}

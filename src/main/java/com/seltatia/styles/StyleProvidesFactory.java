/*
 * Dagger factory that gets a DeviceCompatibility from StylesModule.provideOfflineSupportChecker;
 * the module is its only input.
 */
package com.seltatia.styles;

import com.seltatia.styles.imageloader.DeviceCompatibility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StyleProvidesFactory implements Factory<DeviceCompatibility> {
  private StylesModule module;

  public StyleProvidesFactory(StylesModule module) {
    this.module = module;
  }

  @Override
  public DeviceCompatibility get() {
    return styleInstance();
  }

  public DeviceCompatibility styleInstance() {
    return proxyProvideStyle(module);
  }

  public static DeviceCompatibility proxyProvideStyle(StylesModule instance) {
    return provideStyle(instance);
  }

  /**
   * Every path, including get(), ends here, so each call asks the module again and a null return
   * throws NullPointerException.
   */
  public static DeviceCompatibility provideStyle(StylesModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOfflineSupportChecker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

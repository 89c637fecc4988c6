/*
 * Static setters that each place one dependency into a SettingsFragment field, with no null check.
 * For most of them the field's name differs from the method and parameter, so check the field
 * written rather than the method name when tracing where a dependency ends up. Every target field
 * must be visible within this package.
 */
package com.seltatia.settings.ui;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.analytics.AppSettings;
import com.seltatia.analytics.ConfigSync;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.notifications.local.LocalNotificationScheduler;
import com.seltatia.settings.reactive.SettingsObservables;
import com.seltatia.styles.imageloader.DeviceCompatibility;
import com.seltatia.styles.imageloader.StyleLoadState;
import com.seltatia.subscription.billing.BillingManager;
import com.seltatia.subscription.billing.PurchaseManager;

import dagger.MembersInjector;

public final class SettingsFragment_MembersInjector {
  public static void injectAppSettings(SettingsFragment instance, AppSettings appSettings) {
    // The AppSettings instance lands in configService, not in a field named after AppSettings.
    instance.configService = appSettings;
  }

  public static void injectConfigSync(SettingsFragment instance, ConfigSync configSync) {
    // The ConfigSync instance is held as configLoaderService.
    instance.configLoaderService = configSync;
  }

  public static void injectStyleProvider(SettingsFragment instance,
      DeviceCompatibility styleProvider) {
    // The DeviceCompatibility instance is held as offlineSupportChecker.
    instance.offlineSupportChecker = styleProvider;
  }

  public static void injectOfflineStylesStateChannel(SettingsFragment instance,
      BehaviorRelay<StyleLoadState> offlineStylesStateChannel) {
    // The relay reference is stored as-is, so the fragment observes the same BehaviorRelay, and
    // its latest StyleLoadState, as every other holder of it.
    instance.offlineStylesStateChannel = offlineStylesStateChannel;
  }

  public static void injectSettingsObservables(SettingsFragment instance,
      SettingsObservables settingsObservables) {
    // The SettingsObservables wrapper becomes settingsService, the fragment's route to fetching
    // and saving settings.
    instance.settingsService = settingsObservables;
  }

  public static void injectBillingManager(SettingsFragment instance,
      BillingManager billingManager) {
    instance.billingService = billingManager;
  }

  public static void injectSubscriptionManager(SettingsFragment instance,
      PurchaseManager subscriptionManager) {
    instance.subscriptionService = subscriptionManager;
  }

  public static void injectInfrastructure(SettingsFragment instance, DeviceInfo infrastructure) {
    instance.deviceInformationProvider = infrastructure;
  }

  public static void injectNotificationsHelper(SettingsFragment instance,
      LocalNotificationScheduler notificationsHelper) {
    instance.localNotificationService = notificationsHelper;
  }
}

/*
 * Static helpers, each writing one injected value into a StarterActivity field, called from
 * DaggerStarterComponent.injectActivity. They assign without any check, so a null argument is
 * stored as is, and the target fields must be visible from this package.
 */
package com.seltatia.starter;

import com.seltatia.config.RemoteConfigManager;
import com.seltatia.deeplink.DeepLinkRouter;
import com.seltatia.analytics.AppSettings;
import com.seltatia.analytics.ConfigSync;
import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.main.home.HomeRouter;
import com.seltatia.notifications.local.LocalNotificationScheduler;

import dagger.MembersInjector;

public final class StarterActivity_MembersInjector {

    /**
     * The RemoteConfigManager is stored in the activity's dynamicConstantsProvider field.
     */
    public static void injectRemoteConfig(StarterActivity instance, RemoteConfigManager remoteConfig) {
        instance.dynamicConstantsProvider = remoteConfig;
    }

    public static void injectDeepLinkRouter(StarterActivity instance, DeepLinkRouter deepLinkRouter) {
        instance.deepLinkRouter = deepLinkRouter;
    }

    public static void injectAppSettings(StarterActivity instance, AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectConfigSync(StarterActivity instance, ConfigSync configSync) {
        instance.configSync = configSync;
    }

    public static void injectDeviceInfo(StarterActivity instance, DeviceInfo deviceInfo) {
        instance.deviceInfo = deviceInfo;
    }

    /**
     * The scheduler goes into localNotificationService. The activity's homeRouter field is set
     * only by injectHomeRouter.
     */
    public static void injectHomeScreen(StarterActivity instance, LocalNotificationScheduler homeScreen) {
        instance.localNotificationService = homeScreen;
    }

    public static void injectPreferenceCache(StarterActivity instance, JsonPreferences preferenceCache) {
        instance.preferenceCache = preferenceCache;
    }

    public static void injectHomeRouter(StarterActivity instance, HomeRouter homeRouter) {
        instance.homeRouter = homeRouter;
    }
}

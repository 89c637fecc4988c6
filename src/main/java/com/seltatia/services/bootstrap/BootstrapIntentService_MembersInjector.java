/*
 * Static setters that write one dependency each into a BootstrapIntentService field reachable from
 * this package; BootstrapComponentImpl calls each once per inject. They perform no checks, so a
 * null argument is stored as is. Several write to a field whose name differs from the setter and
 * its parameter.
 */
package com.seltatia.services.bootstrap;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.renrevo.imageloader.ImageLoader;
import com.seltatia.analytics.ConfigSync;
import com.seltatia.analytics.AppSettings;
import com.seltatia.analytics2.SessionTracker;
import com.seltatia.config.RemoteConfigManager;
import com.seltatia.consent.ConsentService;
import com.seltatia.library.data.LibraryRepository;
import com.seltatia.library.data.LibraryState;
import com.seltatia.login.accountkit.LogoutService;
import com.seltatia.notifications.local.LocalNotificationScheduler;
import com.seltatia.notifications.push.PushTokenUploader;
import com.seltatia.services.store.DeviceRegistrar;
import com.seltatia.settings.reactive.SettingsObservables;
import com.seltatia.styles.imageloader.StyleFetcher;
import com.seltatia.styles.model.StyleCatalog;
import com.seltatia.subscription.billing.AbTestLoader;
import com.seltatia.subscription.billing.BillingManager;
import com.seltatia.subscription.billing.PurchaseManager;

import dagger.MembersInjector;

public final class BootstrapIntentService_MembersInjector {
    public static void injectAnalyticsHelper(
            BootstrapIntentService instance, ConfigSync analyticsHelper) {
        // The ConfigSync goes into configLoaderService.
        instance.configLoaderService = analyticsHelper;
    }

    public static void injectCollectService(
            BootstrapIntentService instance, DeviceRegistrar collectService) {
        instance.collectService = collectService;
    }

    public static void injectStyleManager(
            BootstrapIntentService instance, StyleFetcher styleManager) {
        // The StyleFetcher goes into stylesService.
        instance.stylesService = styleManager;
    }

    public static void injectPushHandler(
            BootstrapIntentService instance, PushTokenUploader pushHandler) {
        // The PushTokenUploader goes into pushTokenUploadService.
        instance.pushTokenUploadService = pushHandler;
    }

    public static void injectConfig(
            BootstrapIntentService instance, SessionTracker config) {
        // The SessionTracker is stored in sessionTracker.
        instance.sessionTracker = config;
    }

    public static void injectLibraryService(
            BootstrapIntentService instance, RemoteConfigManager libraryService) {
        // The RemoteConfigManager is stored in remoteConfigManager.
        instance.remoteConfigManager = libraryService;
    }

    public static void injectSubscriptionService(
            BootstrapIntentService instance, LibraryRepository subscriptionService) {
        // The LibraryRepository is stored in libraryService, not a subscription field.
        instance.libraryService = subscriptionService;
    }

    public static void injectDataStore(
            BootstrapIntentService instance, PurchaseManager dataStore) {
        // The PurchaseManager is stored in subscriptionService.
        instance.subscriptionService = dataStore;
    }

    public static void injectBillingService(
            BootstrapIntentService instance, BillingManager billingService) {
        instance.billingService = billingService;
    }

    public static void injectLoginManager(
            BootstrapIntentService instance, LogoutService loginManager) {
        // The LogoutService is stored in loginService.
        instance.loginService = loginManager;
    }

    public static void injectLocalNotifier(
            BootstrapIntentService instance, LocalNotificationScheduler localNotifier) {
        // The scheduler is stored in localNotificationService.
        instance.localNotificationService = localNotifier;
    }

    public static void injectSettingsService(
            BootstrapIntentService instance, SettingsObservables settingsService) {
        instance.settingsService = settingsService;
    }

    public static void injectAnalyticsTracker(
            BootstrapIntentService instance, AppSettings analyticsTracker) {
        // The AppSettings is stored in photoLibraryService.
        instance.photoLibraryService = analyticsTracker;
    }

    public static void injectEventBus(
            BootstrapIntentService instance, ImageLoader eventBus) {
        // The ImageLoader is stored in renreVoService.
        instance.renreVoService = eventBus;
    }

    public static void injectStylesSyncChannel(
            BootstrapIntentService instance,
            BehaviorRelay<StyleCatalog> stylesSyncChannel) {
        // The relay object is stored as passed, so the service uses whatever relay the caller
        // supplies.
        instance.stylesSyncChannel = stylesSyncChannel;
    }

    public static void injectLibraryRepository(
            BootstrapIntentService instance, LibraryState libraryRepository) {
        instance.libraryRepository = libraryRepository;
    }

    public static void injectConsentService(
            BootstrapIntentService instance, ConsentService consentService) {
        instance.consentService = consentService;
    }

    public static void injectSubscriptionPurchaseService(
            BootstrapIntentService instance,
            AbTestLoader subscriptionPurchaseService) {
        // The AbTestLoader is stored in subscriptionPurchaseService.
        instance.subscriptionPurchaseService = subscriptionPurchaseService;
    }
}

/*
 * Dagger component that builds one object graph from the listed modules and hands out its app-wide
 * objects through these accessor methods. The inject method fills the application object's
 * injected fields from the same graph, so callers either pull objects from this component or
 * receive them through inject.
 */
package com.seltatia;

import okhttp3.OkHttpClient;

import android.content.Context;
import android.content.res.Resources;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.renrevo.imageloader.ImageLoader;
import com.renrevo.imageloader.ImageLoaderModule;
import com.renrevo.styletransfer.StyleProcessor;
import com.squareup.moshi.Moshi;
import com.seltatia.analytics2.ServiceModule;
import com.seltatia.analytics2.SessionTracker;
import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.infrastructure.device.VersionModule;
import com.seltatia.infrastructure.network.NetworkModule;
import com.seltatia.profile.ProfileModule;
import com.seltatia.providers.ProvidersModule;
import com.seltatia.subscription.CacheModule;
import com.seltatia.cache.CacheManager;
import com.seltatia.config.RemoteConfigManager;
import com.seltatia.statistics.EventCounter;
import com.seltatia.feed.FeedUpdateNotifier;
import com.seltatia.feed.newpost.upload.UploadState;
import com.seltatia.notifications.push.PushNotificationRelay;
import com.seltatia.account.SessionStore;
import com.seltatia.styles.model.StyleCatalog;
import com.seltatia.styles.imageloader.StyleLoadState;
import com.seltatia.subscription.billing.BillingManager;
import com.seltatia.subscription.billing.PurchaseManager;

import dagger.Component;

import javax.inject.Named;

/**
 * Three different classes are named NetworkModule, so two of them are written with their full
 * package names to keep them apart in this list.
 */
@Component(modules = {AppModule.class, VersionModule.class, com.seltatia.infrastructure.json.NetworkModule.class,
        ProvidersModule.class, NetworkModule.class, com.seltatia.api.NetworkModule.class, CacheModule.class,
        ImageLoaderModule.class, ServiceModule.class, ProfileModule.class})
public interface AppComponent {

    // Dagger matches qualifiers exactly, so this Context resolves only through a provider carrying
    // the same bare @Named, such as AppModule.provideContext.
    @Named
    Context appContext();

    // Writes graph objects into the application's injected fields, including its session tracker,
    // feed locker and device information provider.
    void inject(PrismaApplication application);

    Resources resources();

    @Named
    OkHttpClient applicationScope();

    @Named
    OkHttpClient ioScope();

    // Each BehaviorRelay accessor has its own type argument, and Dagger treats each parameterized
    // type as a separate binding, so these relays never stand in for one another.
    BehaviorRelay<Object> eventBus();

    CacheManager dataComponent();

    JsonPreferences androidComponent();

    SessionTracker configComponent();

    Moshi networkComponent();

    EventCounter databaseComponent();

    BehaviorRelay<StyleCatalog> themeProvider();

    StyleProcessor mlComponent();

    SessionStore imageComponent();

    FeedUpdateNotifier feedComponent();

    PushNotificationRelay pushComponent();

    RemoteConfigManager analyticsComponent();

    BehaviorRelay<UploadState> newPostComponent();

    PurchaseManager subscriptionComponent();

    BillingManager subscriptionStatusComponent();

    BehaviorRelay<StyleLoadState> stylesComponent();

    ImageLoader neuralComponent();
}

/*
 * Hands out a SubscriptionApi built by NetworkModule.provideSubscriptionsService from the client,
 * Moshi and Resources providers it was constructed with. Control runs from get to provideConfig,
 * then to provideConfigFromProviders, which pulls one value from each provider, and then to
 * provideConfigDirect, which calls the module. The factory keeps only its four references, and
 * every get produces whatever the module returns at that moment.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.appsflyer.SubscriptionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideConfigFactory implements Factory<SubscriptionApi> {
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideConfigFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public SubscriptionApi provideConfig() {
        return provideConfigFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    /**
     * Providers are read in argument order, once each per call.
     */
    public static SubscriptionApi provideConfigFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideConfigDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static SubscriptionApi provideConfigDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) { // provide subscription service here
        // checkNotNull makes the module's return a hard requirement: a null becomes a
        // NullPointerException with this message, so get never yields null.
        return Preconditions.checkNotNull(instance.provideSubscriptionsService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SubscriptionApi get() {
        return provideConfig();
    }
}

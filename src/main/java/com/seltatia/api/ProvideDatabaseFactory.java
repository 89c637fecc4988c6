/*
 * Produces an AnalyticsService for injection by delegating to
 * NetworkModule.provideAnalyticsService with an OkHttpClient, Moshi and Resources fetched from
 * providers. The instance methods only forward to the static pair: provideDatabaseFromProviders
 * resolves each provider once per call and provideDatabaseDirect invokes the module. Callers
 * holding plain values can therefore skip the providers entirely.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.analytics.AnalyticsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDatabaseFactory implements Factory<AnalyticsService> {
    /**
     * Set only by the constructor and read again on each get, so the providers decide whether
     * repeated calls see shared or new objects.
     */
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideDatabaseFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public AnalyticsService provideDatabase() {
        return provideDatabaseFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    public static AnalyticsService provideDatabaseFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideDatabaseDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static AnalyticsService provideDatabaseDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // Rejects a null module result with a NullPointerException bearing the message shown.
        return Preconditions.checkNotNull(instance.provideAnalyticsService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AnalyticsService get() {
        return provideDatabase();
    }
}

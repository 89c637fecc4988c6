/*
 * Provides a Marker by calling NetworkModule.provideReportService with an OkHttpClient, Moshi and
 * Resources. The path from get runs through provideService, then provideServiceFromProviders to
 * resolve the three providers, then provideServiceDirect to call the module and reject null. The
 * static variants allow use with providers or plain values and no factory instance.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.marker.Marker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideServiceFactory implements Factory<Marker> {
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideServiceFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public Marker provideService() {
        return provideServiceFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    /**
     * Each provider is resolved once per call, in parameter order.
     */
    public static Marker provideServiceFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideServiceDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static Marker provideServiceDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // A null from the module surfaces here as a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideReportService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Marker get() {
        return provideService();
    }
}

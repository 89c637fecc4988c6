/*
 * Creates a PushTokenApi for injection through NetworkModule.providePushService, which receives an
 * OkHttpClient, Moshi and Resources. Calls flow from get to provideStorage and then to the static
 * provideStorageFromProviders, which resolves each provider once before provideStorageDirect
 * invokes the module. Calling the static methods directly skips building a factory.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.push.PushTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideStorageFactory implements Factory<PushTokenApi> {
    /**
     * Only the constructor writes these; each get reads them again, so repeated calls reach the
     * providers and the module each time.
     */
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideStorageFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public PushTokenApi provideStorage() {
        return provideStorageFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    public static PushTokenApi provideStorageFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideStorageDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static PushTokenApi provideStorageDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // checkNotNull guarantees a non-null PushTokenApi or throws NullPointerException with the
        // message shown.
        return Preconditions.checkNotNull(instance.providePushService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PushTokenApi get() {
        return provideStorage();
    }
}

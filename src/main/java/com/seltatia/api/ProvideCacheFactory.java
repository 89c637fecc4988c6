/*
 * Supplies a MediaService to the dependency graph by calling NetworkModule.provideMediaService
 * with an OkHttpClient, a Moshi and Resources taken from three providers. get runs through
 * provideCache into provideCacheFromProviders, which resolves the providers and passes their
 * values to provideCacheDirect. Nothing is cached between calls, so each get asks the module
 * again.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.media.MediaService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideCacheFactory implements Factory<MediaService> {
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideCacheFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public MediaService provideCache() {
        return provideCacheFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    /**
     * Evaluates clientProvider, settingsProvider and resourcesProvider left to right, one get
     * apiece, on every call.
     */
    public static MediaService provideCacheFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideCacheDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static MediaService provideCacheDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // A null from the module fails fast here as a NullPointerException with the message shown,
        // instead of reaching callers.
        return Preconditions.checkNotNull(instance.provideMediaService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public MediaService get() {
        return provideCache();
    }
}

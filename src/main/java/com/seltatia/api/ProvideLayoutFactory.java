/*
 * Provides a PostApi by invoking NetworkModule.provideApiService with an OkHttpClient, a Moshi and
 * Resources resolved from providers held since construction. A get call flows through
 * provideLayout to provideLayoutFromProviders, which calls each provider's get once, left to
 * right. From there it goes on to provideLayoutDirect, which invokes the module.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.download.PostApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideLayoutFactory implements Factory<PostApi> {
    /**
     * Never reassigned in this class after the constructor stores them.
     */
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideLayoutFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public PostApi provideLayout() { // provide api service here
        return provideLayoutFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    public static PostApi provideLayoutFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideLayoutDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static PostApi provideLayoutDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // Preconditions.checkNotNull converts a null from the module into a NullPointerException
        // with this message, so callers of get can rely on a non-null PostApi.
        return Preconditions.checkNotNull(instance.provideApiService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    // provide api service here
    @Override
    public PostApi get() {
        return provideLayout();
    }
}

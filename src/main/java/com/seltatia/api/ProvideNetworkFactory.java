/*
 * Yields a UserApi for injection, obtained from NetworkModule.provideFeedService with an
 * OkHttpClient, Moshi and Resources. Each get resolves the three providers anew in
 * provideNetworkFromProviders and passes the values through provideNetworkDirect. The static
 * methods let a caller supply either providers or ready values without building a factory.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.blocking.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideNetworkFactory implements Factory<UserApi> {
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideNetworkFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public UserApi provideNetwork() {
        return provideNetworkFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    /**
     * Resolves clientProvider, settingsProvider and resourcesProvider in that order, once each per
     * call, so nothing is reused from an earlier get.
     */
    public static UserApi provideNetworkFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideNetworkDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static UserApi provideNetworkDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // A null result from the module throws NullPointerException with the message shown rather
        // than being returned.
        return Preconditions.checkNotNull(instance.provideFeedService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserApi get() {
        return provideNetwork();
    }
}

/*
 * Dagger factory that turns an upstream OkHttpClient into the one returned by the module's
 * provideReleaseClient. On each get the stored client provider is resolved and the result is
 * passed through proxyProvideService, which turns a null return into a NullPointerException.
 */
package com.seltatia.infrastructure.network;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> client;

    public ServiceFactory(NetworkModule module, Provider<OkHttpClient> client) {
        this.module = module;
        this.client = client;
    }

    @Override
    public OkHttpClient get() {
        return provideService();
    }

    public OkHttpClient provideService() {
        return provideService(module, client);
    }

    public static OkHttpClient provideService(NetworkModule module, Provider<OkHttpClient> client) {
        // The upstream client is fetched on every call; whether it is a shared instance depends on
        // how its provider is bound.
        return proxyProvideService(module, client.get());
    }

    public static ServiceFactory create(NetworkModule module, Provider<OkHttpClient> client) {
        return new ServiceFactory(module, client);
    }

    public static OkHttpClient proxyProvideService(NetworkModule instance, OkHttpClient client) {
        return Preconditions.checkNotNull(instance.provideReleaseClient(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}

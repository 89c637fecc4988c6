/*
 * Dagger factory that turns an upstream OkHttpClient into the one returned by the module's
 * provideDebugClient. On each get the stored client provider is resolved and the result is passed
 * through proxyProvideConfig, which turns a null return into a NullPointerException.
 */
package com.seltatia.infrastructure.network;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigServiceFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> client;

    public ConfigServiceFactory(NetworkModule module, Provider<OkHttpClient> client) {
        this.module = module;
        this.client = client;
    }

    @Override
    public OkHttpClient get() {
        return provideConfig();
    }

    public OkHttpClient provideConfig() {
        return provideConfig(module, client);
    }

    public static OkHttpClient provideConfig(NetworkModule module, Provider<OkHttpClient> client) {
        // The upstream client is fetched on every call; whether it is a shared instance depends on
        // how its provider is bound.
        return proxyProvideConfig(module, client.get());
    }

    public static ConfigServiceFactory create(NetworkModule module, Provider<OkHttpClient> client) {
        return new ConfigServiceFactory(module, client);
    }

    public static OkHttpClient proxyProvideConfig(NetworkModule instance, OkHttpClient client) {
        return Preconditions.checkNotNull(instance.provideDebugClient(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}

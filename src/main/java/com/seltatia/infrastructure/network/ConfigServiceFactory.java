package com.seltatia.infrastructure.network;

import OOOQI.O1O1Q;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() passes the current client from its provider to the module's
 * provideDebugClient.
 */
public final class ConfigServiceFactory implements Factory<O1O1Q> {
    private final NetworkModule module;

    private final Provider<O1O1Q> client;

    public ConfigServiceFactory(NetworkModule module, Provider<O1O1Q> client) {
        this.module = module;
        this.client = client;
    }

    @Override
    public O1O1Q get() {
        return provideConfig();
    }

    public O1O1Q provideConfig() {
        return provideConfig(module, client);
    }

    public static O1O1Q provideConfig(NetworkModule module, Provider<O1O1Q> client) {
        return proxyProvideConfig(module, client.get());
    }

    public static ConfigServiceFactory create(NetworkModule module, Provider<O1O1Q> client) {
        return new ConfigServiceFactory(module, client);
    }

    public static O1O1Q proxyProvideConfig(NetworkModule instance, O1O1Q client) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideDebugClient(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}

package com.seltatia.infrastructure.network;

import OOOQI.O1O1Q;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() passes the current client from its provider to the module's
 * provideReleaseClient.
 */
public final class ServiceFactory implements Factory<O1O1Q> {
    private final NetworkModule module;

    private final Provider<O1O1Q> client;

    public ServiceFactory(NetworkModule module, Provider<O1O1Q> client) {
        this.module = module;
        this.client = client;
    }

    @Override
    public O1O1Q get() {
        return provideService();
    }

    public O1O1Q provideService() {
        return provideService(module, client);
    }

    public static O1O1Q provideService(NetworkModule module, Provider<O1O1Q> client) {
        return proxyProvideService(module, client.get());
    }

    public static ServiceFactory create(NetworkModule module, Provider<O1O1Q> client) {
        return new ServiceFactory(module, client);
    }

    public static O1O1Q proxyProvideService(NetworkModule instance, O1O1Q client) {
        // A null result from the module throws NullPointerException instead of being injected.
        return Preconditions.checkNotNull(instance.provideReleaseClient(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}

package com.seltatia.infrastructure.network;

import OOOQI.O1O1Q;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() passes the current client from its provider to the module's
 * provideNamedClient.
 */
public final class SessionServiceFactory implements Factory<O1O1Q> {
    private final NetworkModule module;

    private final Provider<O1O1Q> client;

    public SessionServiceFactory(NetworkModule module, Provider<O1O1Q> client) {
        this.module = module;
        this.client = client;
    }

    @Override
    public O1O1Q get() {
        return provideSession();
    }

    public O1O1Q provideSession() {
        return provideSession(module, client);
    }

    public static O1O1Q provideSession(NetworkModule module, Provider<O1O1Q> client) {
        return proxyProvideSession(module, client.get());
    }

    public static SessionServiceFactory create(NetworkModule module, Provider<O1O1Q> client) {
        return new SessionServiceFactory(module, client);
    }

    public static O1O1Q proxyProvideSession(NetworkModule instance, O1O1Q client) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideNamedClient(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}

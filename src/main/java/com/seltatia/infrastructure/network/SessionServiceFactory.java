/*
 * Dagger factory that turns an upstream OkHttpClient into the one returned by the module's
 * provideNamedClient. On each get the stored client provider is resolved and the result is passed
 * through proxyProvideSession, which turns a null return into a NullPointerException.
 */
package com.seltatia.infrastructure.network;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionServiceFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> client;

    public SessionServiceFactory(NetworkModule module, Provider<OkHttpClient> client) {
        this.module = module;
        this.client = client;
    }

    @Override
    public OkHttpClient get() {
        return provideSession();
    }

    public OkHttpClient provideSession() {
        return provideSession(module, client);
    }

    public static OkHttpClient provideSession(NetworkModule module, Provider<OkHttpClient> client) {
        // The upstream client is fetched on every call; whether it is a shared instance depends on
        // how its provider is bound.
        return proxyProvideSession(module, client.get());
    }

    public static SessionServiceFactory create(NetworkModule module, Provider<OkHttpClient> client) {
        return new SessionServiceFactory(module, client);
    }

    public static OkHttpClient proxyProvideSession(NetworkModule instance, OkHttpClient client) {
        return Preconditions.checkNotNull(instance.provideNamedClient(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}

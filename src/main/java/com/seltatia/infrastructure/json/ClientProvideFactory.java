/*
 * Dagger factory that supplies a Moshi instance by delegating to a NetworkModule's provideClient.
 * get, the instance provideClient and the static provideClient all funnel into proxyProvideClient,
 * so every path shares the same null check.
 */
package com.seltatia.infrastructure.json;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientProvideFactory implements Factory<Moshi> {
    private final NetworkModule module;

    public ClientProvideFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Moshi get() {
        return provideClient();
    }

    public Moshi provideClient() {
        return provideClient(module);
    }

    public static Moshi provideClient(NetworkModule module) {
        return proxyProvideClient(module);
    }

    public static ClientProvideFactory create(NetworkModule module) {
        return new ClientProvideFactory(module);
    }

    public static Moshi proxyProvideClient(NetworkModule instance) {
        // checkNotNull throws a NullPointerException with this message if the module returns null,
        // so callers of get never receive a null Moshi.
        return Preconditions.checkNotNull(instance.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

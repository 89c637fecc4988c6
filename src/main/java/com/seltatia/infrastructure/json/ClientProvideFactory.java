package com.seltatia.infrastructure.json;

import com.IOoQ1.oDlo1.oDoD1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the module's provideClient() result on every get().
 */
public final class ClientProvideFactory implements Factory<oDoD1> {
    private final NetworkModule module;

    public ClientProvideFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public oDoD1 get() {
        return provideClient();
    }

    public oDoD1 provideClient() {
        return provideClient(module);
    }

    public static oDoD1 provideClient(NetworkModule module) {
        return proxyProvideClient(module);
    }

    public static ClientProvideFactory create(NetworkModule module) {
        return new ClientProvideFactory(module);
    }

    public static oDoD1 proxyProvideClient(NetworkModule instance) {
        // Throws NullPointerException with this message if the module returns null, so injected
        // values are never null.
        return Preconditions.checkNotNull(instance.provideClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

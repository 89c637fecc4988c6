package com.seltatia.infrastructure.network;

import OOOQI.O1O1Q;

import com.seltatia.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() pulls the client, config and error interceptor from their providers,
 * then calls the module's provideApiClient.
 */
public final class ServiceWithDepsFactory implements Factory<O1O1Q> {
    private final NetworkModule module;

    private final Provider<O1O1Q> client;

    private final Provider<AppConfig> config;

    private final Provider<ErrorInterceptor> errorInterceptor;

    public ServiceWithDepsFactory(NetworkModule module, Provider<O1O1Q> client, Provider<AppConfig> config, Provider<ErrorInterceptor> errorInterceptor) {
        this.module = module;
        this.client = client;
        this.config = config;
        this.errorInterceptor = errorInterceptor;
    }

    @Override
    public O1O1Q get() {
        return provideService();
    }

    public O1O1Q provideService() {
        return provideService(module, client, config, errorInterceptor);
    }

    public static O1O1Q provideService(NetworkModule module, Provider<O1O1Q> client, Provider<AppConfig> config, Provider<ErrorInterceptor> errorInterceptor) {
        // Providers are asked on every call, in order client, config, interceptor, so unscoped
        // dependencies are created anew each time.
        return proxyProvideService(module, client.get(), config.get(), errorInterceptor.get());
    }

    public static ServiceWithDepsFactory create(NetworkModule module, Provider<O1O1Q> client, Provider<AppConfig> config, Provider<ErrorInterceptor> errorInterceptor) {
        return new ServiceWithDepsFactory(module, client, config, errorInterceptor);
    }

    public static O1O1Q proxyProvideService(NetworkModule instance, O1O1Q client, AppConfig config, ErrorInterceptor errorInterceptor) {
        // Throws NullPointerException if the module returns null.
        return Preconditions.checkNotNull(instance.provideApiClient(client, config, errorInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Dagger factory that produces the OkHttpClient returned by the module's provideApiClient,
 * combining an upstream OkHttpClient, an AuthHeadersInterceptor and a PrismaErrorInterceptor. get
 * runs through the instance and static provideService overloads, which resolve all three
 * providers, and ends in proxyProvideService with its null check.
 */
package com.seltatia.infrastructure.network;

import okhttp3.OkHttpClient;

import com.seltatia.http.AuthHeadersInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceWithDepsFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    private final Provider<OkHttpClient> client;

    /**
     * Named config but supplies the AuthHeadersInterceptor, which is passed as the second argument
     * to provideApiClient.
     */
    private final Provider<AuthHeadersInterceptor> config;

    private final Provider<PrismaErrorInterceptor> errorInterceptor;

    public ServiceWithDepsFactory(NetworkModule module, Provider<OkHttpClient> client, Provider<AuthHeadersInterceptor> config, Provider<PrismaErrorInterceptor> errorInterceptor) {
        this.module = module;
        this.client = client;
        this.config = config;
        this.errorInterceptor = errorInterceptor;
    }

    @Override
    public OkHttpClient get() {
        return provideService();
    }

    public OkHttpClient provideService() {
        return provideService(module, client, config, errorInterceptor);
    }

    public static OkHttpClient provideService(NetworkModule module, Provider<OkHttpClient> client, Provider<AuthHeadersInterceptor> config, Provider<PrismaErrorInterceptor> errorInterceptor) {
        // Resolution happens on every get, in the argument order client, config, errorInterceptor,
        // so the module receives the values current at that moment.
        return proxyProvideService(module, client.get(), config.get(), errorInterceptor.get());
    }

    public static ServiceWithDepsFactory create(NetworkModule module, Provider<OkHttpClient> client, Provider<AuthHeadersInterceptor> config, Provider<PrismaErrorInterceptor> errorInterceptor) {
        return new ServiceWithDepsFactory(module, client, config, errorInterceptor);
    }

    public static OkHttpClient proxyProvideService(NetworkModule instance, OkHttpClient client, AuthHeadersInterceptor config, PrismaErrorInterceptor errorInterceptor) {
        // A null result throws a NullPointerException with this message instead of returning null.
        return Preconditions.checkNotNull(instance.provideApiClient(client, config, errorInterceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}

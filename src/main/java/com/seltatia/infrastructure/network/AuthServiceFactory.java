/*
 * Dagger factory that keeps a NetworkModule and two unresolved providers, and yields a
 * PrismaErrorInterceptor. get goes through the instance and static provideAuthService overloads,
 * which resolve a LogoutService and a Moshi, then through proxyProvideAuthService, which calls the
 * module's provideErrorInterceptor and rejects a null result.
 */
package com.seltatia.infrastructure.network;

import com.squareup.moshi.Moshi;
import com.seltatia.login.accountkit.LogoutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory producing PrismaErrorInterceptor via the module's provideErrorInterceptor, using the
 * current logout service and client from their providers.
 */
public final class AuthServiceFactory implements Factory<PrismaErrorInterceptor> {
    private final NetworkModule module;

    private final Provider<LogoutService> logoutService;

    private final Provider<Moshi> client;

    public AuthServiceFactory(NetworkModule module, Provider<LogoutService> logoutService, Provider<Moshi> client) {
        this.module = module;
        this.logoutService = logoutService;
        this.client = client;
    }

    @Override
    public PrismaErrorInterceptor get() {
        return provideAuthService();
    }

    public PrismaErrorInterceptor provideAuthService() {
        return provideAuthService(module, logoutService, client);
    }

    public static PrismaErrorInterceptor provideAuthService(NetworkModule module, Provider<LogoutService> logoutService, Provider<Moshi> client) {
        // The providers are resolved here rather than in the constructor, so creating the factory
        // needs neither dependency yet, and each call asks both providers again.
        return proxyProvideAuthService(module, logoutService.get(), client.get());
    }

    public static AuthServiceFactory create(NetworkModule module, Provider<LogoutService> logoutService, Provider<Moshi> client) {
        return new AuthServiceFactory(module, logoutService, client);
    }

    public static PrismaErrorInterceptor proxyProvideAuthService(NetworkModule instance, LogoutService logoutService, Moshi client) {
        // A null from provideErrorInterceptor becomes a NullPointerException with this message
        // instead of reaching the caller.
        return Preconditions.checkNotNull(instance.provideErrorInterceptor(logoutService, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}

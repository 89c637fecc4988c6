package com.seltatia.infrastructure.network;

import com.IOoQ1.oDlo1.oDoD1;
import com.seltatia.login.accountkit.LogoutService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory producing ErrorInterceptor via the module's provideErrorInterceptor, using the
 * current logout service and client from their providers.
 */
public final class AuthServiceFactory implements Factory<ErrorInterceptor> {
    private final NetworkModule module;

    private final Provider<LogoutService> logoutService;

    private final Provider<oDoD1> client;

    public AuthServiceFactory(NetworkModule module, Provider<LogoutService> logoutService, Provider<oDoD1> client) {
        this.module = module;
        this.logoutService = logoutService;
        this.client = client;
    }

    @Override
    public ErrorInterceptor get() {
        return provideAuthService();
    }

    public ErrorInterceptor provideAuthService() {
        return provideAuthService(module, logoutService, client);
    }

    public static ErrorInterceptor provideAuthService(NetworkModule module, Provider<LogoutService> logoutService, Provider<oDoD1> client) {
        // Both providers are asked on every call, so unscoped bindings yield new instances each
        // time.
        return proxyProvideAuthService(module, logoutService.get(), client.get());
    }

    public static AuthServiceFactory create(NetworkModule module, Provider<LogoutService> logoutService, Provider<oDoD1> client) {
        return new AuthServiceFactory(module, logoutService, client);
    }

    public static ErrorInterceptor proxyProvideAuthService(NetworkModule instance, LogoutService logoutService, oDoD1 client) {
        // Throws NullPointerException when the module returns null.
        return Preconditions.checkNotNull(instance.provideErrorInterceptor(logoutService, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}

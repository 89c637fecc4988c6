/*
 * Supplies a LogoutApi through NetworkModule.provideStyleCatalogService, with an OkHttpClient,
 * Moshi and Resources taken from providers. Instances come from the constructor or the static
 * create. get then runs provideRepository, provideRepositoryFromProviders, which resolves each
 * provider once, and provideRepositoryDirect, which calls the module. Only the four final
 * references are held, so every get asks the module afresh.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.auth.LogoutApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<LogoutApi> {
    /**
     * Final, so the module and providers chosen at construction cannot change for the life of the
     * factory.
     */
    private final NetworkModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Moshi> settingsProvider;
    private final Provider<Resources> resourcesProvider;

    public ProvideRepositoryFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public LogoutApi provideRepository() { // use style catalog service
        return provideRepositoryFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    public static LogoutApi provideRepositoryFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideRepositoryDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    /**
     * Only stores the arguments; no provider is resolved until get is called.
     */
    public static ProvideRepositoryFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return new ProvideRepositoryFactory(module, clientProvider, settingsProvider, resourcesProvider);
    }

    public static LogoutApi provideRepositoryDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // A null from the module becomes a NullPointerException with the message shown.
        return Preconditions.checkNotNull(instance.provideStyleCatalogService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    // use style catalog service
    @Override
    public LogoutApi get() {
        return provideRepository();
    }
}

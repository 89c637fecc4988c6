/*
 * Supplies a LoginApi to the dependency graph by asking NetworkModule.provideStyleService for it,
 * with an OkHttpClient, a Moshi and Resources drawn from three providers. Each call to get goes
 * through provideAnalytics, which resolves all three providers afresh and hands their values to
 * the static provideAnalyticsDirect. The factory itself holds no result between calls.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.auth.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideAnalyticsFactory implements Factory<LoginApi> {
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideAnalyticsFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public LoginApi provideAnalytics() {
        return provideAnalyticsFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    /**
     * Resolves each provider once per invocation, in client, Moshi, Resources order, before
     * delegating.
     */
    public static LoginApi provideAnalyticsFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideAnalyticsDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static LoginApi provideAnalyticsDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // Preconditions.checkNotNull turns a null result from the module into a
        // NullPointerException carrying the message shown, so get never returns null.
        return Preconditions.checkNotNull(instance.provideStyleService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LoginApi get() {
        return provideAnalytics();
    }
}

/*
 * Supplies a ConsentApi by handing an OkHttpClient, Moshi and Resources to
 * NetworkModule.provideFeedbackService. get forwards to provideSettings, which forwards to the
 * static provideSettingsFromProviders. That method reads one value from each provider and calls
 * provideSettingsDirect, where the module builds the object and the result is checked for null.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.consent.ConsentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSettingsFactory implements Factory<ConsentApi> {
    /**
     * Assigned only in the constructor and read on every get; no built ConsentApi is retained.
     */
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideSettingsFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public ConsentApi provideSettings() {
        return provideSettingsFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    public static ConsentApi provideSettingsFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return provideSettingsDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static ConsentApi provideSettingsDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // On a null module result, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFeedbackService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ConsentApi get() {
        return provideSettings();
    }
}

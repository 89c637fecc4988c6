/*
 * Builds a FollowApi on request through NetworkModule.provideUploadService, feeding it an
 * OkHttpClient, Moshi and Resources pulled from providers. get delegates to providePlayer and then
 * to the static providePlayerFromProviders, which reads each provider once. It ends in
 * providePlayerDirect, which calls the module and checks the result.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.follow.FollowApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePlayerFactory implements Factory<FollowApi> {
    /**
     * Held unchanged after construction; the factory stores no built FollowApi, so every get
     * reaches the module again.
     */
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvidePlayerFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public FollowApi providePlayer() {
        return providePlayerFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    public static FollowApi providePlayerFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        return providePlayerDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static FollowApi providePlayerDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // checkNotNull throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideUploadService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FollowApi get() {
        return providePlayer();
    }
}

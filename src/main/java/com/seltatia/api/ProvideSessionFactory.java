/*
 * Returns a CommentApi built by NetworkModule.provideAuthService from an OkHttpClient, a Moshi and
 * Resources. The factory holds the module and three providers from its constructor. Every get
 * walks provideSession, provideSessionFromProviders and provideSessionDirect, so the providers are
 * queried and the module is called once per get, with nothing kept in between.
 */
package com.seltatia.api;

import okhttp3.OkHttpClient;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;
import com.seltatia.api.comment.CommentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSessionFactory implements Factory<CommentApi> {
    private NetworkModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<Moshi> settingsProvider;
    private Provider<Resources> resourcesProvider;

    public ProvideSessionFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.settingsProvider = settingsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public CommentApi provideSession() {
        return provideSessionFromProviders(module, clientProvider, settingsProvider, resourcesProvider);
    }

    public static CommentApi provideSessionFromProviders(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> settingsProvider, Provider<Resources> resourcesProvider) {
        // Argument evaluation is left to right, so the client is resolved before Moshi and
        // Resources.
        return provideSessionDirect(module, clientProvider.get(), settingsProvider.get(), resourcesProvider.get());
    }

    public static CommentApi provideSessionDirect(NetworkModule instance, OkHttpClient client, Moshi settings, Resources resources) {
        // Null from the module triggers a NullPointerException with the message shown.
        return Preconditions.checkNotNull(instance.provideAuthService(client, settings, resources), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CommentApi get() {
        return provideSession();
    }
}

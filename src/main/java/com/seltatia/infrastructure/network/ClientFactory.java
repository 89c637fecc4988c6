/*
 * Dagger factory whose get returns the OkHttpClient made by the module's provideBaseOkHttpClient
 * from a Context, DeviceInfo, SessionTracker and StyleProcessor. The methods named
 * provideHeaderInterceptor return that client: get calls the instance overload, which hands the
 * stored providers to the static overload, which resolves them and calls
 * proxyProvideHeaderInterceptor.
 */
package com.seltatia.infrastructure.network;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.renrevo.styletransfer.StyleProcessor;
import com.seltatia.analytics2.SessionTracker;
import com.seltatia.infrastructure.device.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientFactory implements Factory<OkHttpClient> {
    private final NetworkModule module;

    /**
     * Providers are kept instead of resolved values, so every get call asks them again for the
     * four dependencies.
     */
    private final Provider<Context> context;

    private final Provider<DeviceInfo> deviceInfo;

    private final Provider<SessionTracker> sessionTracker;

    private final Provider<StyleProcessor> styleProcessor;

    public ClientFactory(NetworkModule module, Provider<Context> context, Provider<DeviceInfo> deviceInfo, Provider<SessionTracker> sessionTracker, Provider<StyleProcessor> styleProcessor) {
        this.module = module;
        this.context = context;
        this.deviceInfo = deviceInfo;
        this.sessionTracker = sessionTracker;
        this.styleProcessor = styleProcessor;
    }

    @Override
    public OkHttpClient get() {
        return provideHeaderInterceptor();
    }

    public OkHttpClient provideHeaderInterceptor() {
        return provideHeaderInterceptor(module, context, deviceInfo, sessionTracker, styleProcessor);
    }

    public static OkHttpClient provideHeaderInterceptor(NetworkModule module, Provider<Context> context, Provider<DeviceInfo> deviceInfo, Provider<SessionTracker> sessionTracker, Provider<StyleProcessor> styleProcessor) {
        // Java evaluates these arguments left to right, so the providers are resolved in the order
        // context, device info, session tracker, style processor.
        return proxyProvideHeaderInterceptor(module, context.get(), deviceInfo.get(), sessionTracker.get(), styleProcessor.get());
    }

    public static ClientFactory create(NetworkModule module, Provider<Context> context, Provider<DeviceInfo> deviceInfo, Provider<SessionTracker> sessionTracker, Provider<StyleProcessor> styleProcessor) {
        // create only wraps the module and providers; nothing is resolved until get is called.
        return new ClientFactory(module, context, deviceInfo, sessionTracker, styleProcessor);
    }

    public static OkHttpClient proxyProvideHeaderInterceptor(NetworkModule instance, Context context, DeviceInfo deviceInfo, SessionTracker sessionTracker, StyleProcessor styleProcessor) {
        // A null from provideBaseOkHttpClient becomes a NullPointerException carrying this message
        // instead of a null client.
        return Preconditions.checkNotNull(instance.provideBaseOkHttpClient(context, deviceInfo, sessionTracker, styleProcessor), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Dagger factory that builds a DeviceInfo from a context provider and a VersionProvider provider.
 */
package com.seltatia.infrastructure.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
    private final Provider<Context> contextProvider;
    private final Provider<VersionProvider> versionProvider;

    public DeviceInfoFactory(Provider<Context> provider, Provider<VersionProvider> provider2) {
        this.contextProvider = provider;
        this.versionProvider = provider2;
    }

    /**
     * Each call resolves both providers again and returns a new DeviceInfo; nothing is cached.
     */
    public DeviceInfo get() {
        return newDeviceInfo(this.contextProvider, this.versionProvider);
    }

    public static DeviceInfo newDeviceInfo(Provider<Context> provider, Provider<VersionProvider> provider2) {
        return new DeviceInfo(provider.get(), provider2.get());
    }

    /**
     * Wraps the providers without resolving them; resolution waits until get() is called.
     */
    public static DeviceInfoFactory create(Provider<Context> provider, Provider<VersionProvider> provider2) {
        DeviceInfoFactory deviceInfoFactory = new DeviceInfoFactory(provider, provider2);
        return deviceInfoFactory;
    }
}

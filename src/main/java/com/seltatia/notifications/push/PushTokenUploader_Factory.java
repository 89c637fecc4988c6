/*
 * Creates PushTokenUploader instances from four providers, taking one value from each every time
 * get is called, so each uploader receives whatever the providers yield at that moment.
 * newPushTokenUploader skips the providers for callers that already hold the dependencies.
 */
package com.seltatia.notifications.push;

import com.seltatia.api.push.PushSettingsApi;
import com.seltatia.api.push.PushTokenApi;
import com.seltatia.infrastructure.device.DeviceInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTokenUploader_Factory implements Factory<PushTokenUploader> {
    /**
     * Providers are held rather than resolved, so no dependency is created until get runs.
     */
    private Provider<PushSettingsApi> registrationApiProvider;

    private Provider<PushTokenApi> tokenApiProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<FirebaseTokenProvider> tokenProviderProvider;

    public PushTokenUploader_Factory(Provider<PushSettingsApi> registrationApiProvider, Provider<PushTokenApi> tokenApiProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<FirebaseTokenProvider> tokenProviderProvider) {
        this.registrationApiProvider = registrationApiProvider;
        this.tokenApiProvider = tokenApiProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.tokenProviderProvider = tokenProviderProvider;
    }

    @Override
    public PushTokenUploader get() {
        return provideInstance(registrationApiProvider, tokenApiProvider, deviceInfoProvider, tokenProviderProvider);
    }

    public static PushTokenUploader provideInstance(Provider<PushSettingsApi> registrationApiProvider, Provider<PushTokenApi> tokenApiProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<FirebaseTokenProvider> tokenProviderProvider) {
        // Argument order must match the constructor: settings api, token api, device info, token
        // provider.
        return new PushTokenUploader(registrationApiProvider.get(), tokenApiProvider.get(), deviceInfoProvider.get(), tokenProviderProvider.get());
    }

    public static PushTokenUploader newPushTokenUploader(PushSettingsApi registrationApi, PushTokenApi tokenApi, DeviceInfo deviceInfo, Object tokenProvider) {
        // The fourth argument is typed Object and cast here, so passing anything other than a
        // FirebaseTokenProvider throws ClassCastException.
        return new PushTokenUploader(registrationApi, tokenApi, deviceInfo, (FirebaseTokenProvider) tokenProvider);
    }
}

/*
 * Registers this device with a remote API as a deferred Observable: nothing runs until something
 * subscribes. Then the advertising id is read, a DTO holding it and the anonymous id is sent
 * synchronously, and the SingletonHolder instance is emitted once before completion.
 */
package com.seltatia.services.store;

import io.reactivex.Observable;

import com.seltatia.api.device.DeviceApi;
import com.seltatia.api.device.DeviceInfoDto;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.util.SingletonHolder;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class DeviceRegistrar {

    private final DeviceInfo deviceInfo;
    private final DeviceApi api;

    @Inject
    public DeviceRegistrar(final DeviceInfo deviceInfo, final DeviceApi api) {
        this.deviceInfo = deviceInfo;
        this.api = api;
    }

    /**
     * Each subscription repeats the whole registration. An IOException from the call, or any
     * failure while reading the advertising id, reaches the subscriber as onError.
     */
    public Observable<SingletonHolder> registerAsync(final String anonId) {
        return Observable.fromCallable(new Callable() {
            @Override
            public Object call() throws Exception {
                return execute();
            }

            public SingletonHolder execute() throws Exception {
                register(anonId, deviceInfo.getAdvertisingId());
                return SingletonHolder.getInstance();
            }
        });

    }

    private void register(final String anonId, final String advId) throws IOException {
        api.registerDevice(new DeviceInfoDto(anonId, advId)).execute();
    }

}

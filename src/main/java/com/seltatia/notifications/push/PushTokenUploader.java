/*
 * Uploads the current Firebase token to the backend in two requests: one pairs it with the device
 * id, the other registers it with the package name. upload runs this on the RxJava io scheduler
 * and hands the outcome to a NoOpObserver, so callers neither wait nor receive a result.
 */
package com.seltatia.notifications.push;

import io.reactivex.Observable;

import com.seltatia.api.push.PushSettingsApi;
import com.seltatia.api.push.PushTokenApi;
import com.seltatia.api.push.SendPushTokenRequest;
import com.seltatia.infrastructure.device.DeviceInfo;
import com.seltatia.rx.NoOpObserver;
import com.seltatia.util.NumberFormatter;
import com.seltatia.util.SingletonHolder;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class PushTokenUploader {

    private PushSettingsApi registrationApi;

    private PushTokenApi tokenApi;

    private DeviceInfo deviceInfo;

    private FirebaseTokenProvider tokenProvider;

    @Inject
    public PushTokenUploader(PushSettingsApi registrationApi, PushTokenApi tokenApi, DeviceInfo deviceInfo, FirebaseTokenProvider tokenProvider) {
        this.registrationApi = registrationApi;
        this.tokenApi = tokenApi;
        this.deviceInfo = deviceInfo;
        this.tokenProvider = tokenProvider;
    }

    private void uploadTokenIfChanged() throws IOException {
        final String token = tokenProvider.getToken2();
        // When isNullOrEmpty holds for the token, both requests are skipped.
        if (!NumberFormatter.isNullOrEmpty(token)) {
            String packageName = deviceInfo.getPackageName2();
            String deviceId = deviceInfo.getDeviceUuid();

            // The token request runs first; an exception from it leaves the registration request
            // unsent and propagates out of the callable.
            tokenApi.sendPushToken(new SendPushTokenRequest(deviceId, token)).execute();
            registrationApi.registerPush(token, packageName).execute();
        }
    }

    public void upload() {
        // fromCallable defers the work until subscription and subscribeOn moves it onto an io
        // thread. An exception thrown inside reaches the observer's onError, not the caller of
        // upload.
        Observable.fromCallable((new Callable() {
            @Override
            public Object call() throws Exception { return uploadAndGet(); }

            public SingletonHolder uploadAndGet() throws Exception {
                uploadTokenIfChanged();
                return SingletonHolder.getInstance();
            }
        })).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new NoOpObserver() {
            @Override
            public void onNext(Object o) {
                onResult((SingletonHolder) o);
            }

            @Override
            public void onError(Throwable e) { super.onError(e); }

            public void onResult(SingletonHolder io) {
                super.onNext(io);
            }
        });
    }
}

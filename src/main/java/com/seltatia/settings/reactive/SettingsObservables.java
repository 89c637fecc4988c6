/*
 * Wraps the settings API's two requests as cold Observables: nothing is sent until a subscriber
 * arrives, and each request then runs inside the callable on whichever thread subscribes, so
 * callers pick the thread with subscribeOn.
 */
package com.seltatia.settings.reactive;

import io.reactivex.Observable;

import com.seltatia.api.push.PushSettingsApi;
import com.seltatia.api.push.PushSettingsResponse;
import com.seltatia.util.SingletonHolder;

import java.io.IOException;
import java.util.concurrent.Callable;

import javax.inject.Inject;

public class SettingsObservables {
    private final PushSettingsApi repository;

    @Inject
    public SettingsObservables(PushSettingsApi repository) {
        this.repository = repository;
    }

    public Observable<PushSettingsResponse> fetchSettings() {
        return Observable.fromCallable(new Callable<PushSettingsResponse>() {
            @Override
            public PushSettingsResponse call() throws Exception {
                // A null body makes fromCallable signal a NullPointerException to onError instead
                // of emitting an item.
                return repository.fetchSettings().execute().body();
            }
        });
    }

    public Observable<SingletonHolder> saveSetting(final String key, final boolean enabled) {
        return Observable.fromCallable(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                // An unsuccessful response reaches subscribers as this IOException through
                // onError, while success emits exactly one item.
                if (!repository.updateSetting(key, enabled).execute().isSuccessful()) {
                    throw new IOException("Setting update failed");
                }
                return SingletonHolder.getInstance();
            }
        });
    }
}

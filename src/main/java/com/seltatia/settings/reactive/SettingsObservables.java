package com.seltatia.settings.reactive;

import Q1lo0.Q1lo0.Q0D0o;

import com.seltatia.api.push.PushSettingsApi;
import com.seltatia.api.push.PushSettingsResponse;
import com.seltatia.util.SingletonHolder;

import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * The API calls sit inside Callables, so the repository is not touched when these methods are
 * called, only when call() runs.
 */
public class SettingsObservables {
    private final PushSettingsApi repository;

    @Inject
    public SettingsObservables(PushSettingsApi repository) {
        this.repository = repository;
    }

    public Q0D0o<PushSettingsResponse> fetchSettings() {
        return Q0D0o.QD1oD(new Callable<PushSettingsResponse>() {
            @Override
            public PushSettingsResponse call() throws Exception {
                return repository.fetchSettings().ooOI1().ooOI1();
            }
        });
    }

    /**
     * The returned SingletonHolder carries no data. It is reached only if
     * updateSetting(...).ooOI1() returns without throwing, so a failed update surfaces as an
     * exception from call().
     */
    public Q0D0o<SingletonHolder> saveSetting(final String key, final boolean enabled) {
        return Q0D0o.QD1oD(new Callable<SingletonHolder>() {
            @Override
            public SingletonHolder call() throws Exception {
                repository.updateSetting(key, enabled).ooOI1();
                return SingletonHolder.getInstance();
            }
        });
    }
}

/*
 * Provides a new SessionTracker built from the injected @Named Context each time one is requested.
 */
package com.seltatia.analytics2;

import android.content.Context;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class ServiceModule {
    @Provides SessionTracker provideService(@Named("") Context appContext) {
        return new SessionTracker(appContext);
    }
}

/*
 * Puts the Application passed to the constructor into the Dagger graph, both as the qualified
 * Context and as the source of its Resources.
 */
package com.seltatia;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class AppModule {

    Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @Named
    Context provideContext() {
        return application;
    }

    @Provides
    Resources provideResources() {
        return application.getResources();
    }
}

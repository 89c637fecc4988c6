/*
 * Dagger module that hands out a new DefaultVersionProvider on each request.
 */
package com.seltatia.infrastructure.device;

import dagger.Module;
import dagger.Provides;

@Module
public class VersionModule {

    @Provides
    VersionProvider provideVersionProvider() {
        return new DefaultVersionProvider();
    }
}

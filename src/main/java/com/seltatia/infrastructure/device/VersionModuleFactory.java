/*
 * Dagger factory exposing VersionModule's binding: get() delegates through newVersionProvider to
 * provideVersionProvider, which calls the module and checks the result.
 */
package com.seltatia.infrastructure.device;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VersionModuleFactory implements Factory<VersionProvider> {
    private final VersionModule module;

    public VersionModuleFactory(VersionModule module) {
        this.module = module;
    }

    public VersionProvider get() {
        return newVersionProvider(this.module);
    }

    public static VersionProvider newVersionProvider(VersionModule module) {
        return provideVersionProvider(module);
    }

    /**
     * Holds the module only; no VersionProvider is created until get() is called.
     */
    public static VersionModuleFactory create(VersionModule module) {
        VersionModuleFactory versionModuleFactory = new VersionModuleFactory(module);
        return versionModuleFactory;
    }

    /**
     * A null from the module throws NullPointerException with this message instead of passing null
     * on to DeviceInfo.
     */
    public static VersionProvider provideVersionProvider(VersionModule instance) {
        return Preconditions.checkNotNull(instance.provideVersionProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

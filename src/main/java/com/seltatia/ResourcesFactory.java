/*
 * Dagger factory for the module's Resources, following the same pattern as the Context factory.
 * The instance get method and the static provideResources method both go through
 * provideNonNullResources.
 */
package com.seltatia;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {

    @Override
    public Resources get() {
        return createResources();
    }

    public ResourcesFactory(AppModule module) {
        this.module = module;
    }

    public Resources createResources() {
        return provideResources(module);
    }

    private final AppModule module;

    /**
     * Static, so a caller can get Resources straight from a module without creating a factory.
     */
    public static Resources provideResources(AppModule module) {
         return provideNonNullResources(module);}

    public static ResourcesFactory create(AppModule module) {
        return new ResourcesFactory(module);}

    /**
     * A null result from the module becomes a NullPointerException with this message instead of
     * being injected.
     */
    public static Resources provideNonNullResources(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideResources(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}

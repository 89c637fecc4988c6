/*
 * Dagger factory for the module's Context. The get, createContext and static provideContext
 * methods all end in provideNonNullContext, which calls the module and rejects a null result.
 */
package com.seltatia;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

    @Override
    public Context get() {
        return createContext();
    }

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public Context createContext() {
        return provideContext(module);
    }

    private final AppModule module;

    public static Context provideContext(AppModule module) {
         return provideNonNullContext(module);}

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    public static Context provideNonNullContext(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}

/*
 * Supplies FirebaseTokenProvider instances for injection. get and both static methods each
 * construct a new provider with no state, so callers never share one instance.
 */
package com.seltatia.notifications.push;

import dagger.internal.Factory;

public final class FirebaseTokenProvider_Factory implements Factory<FirebaseTokenProvider> {
    private static final FirebaseTokenProvider_Factory INSTANCE = new FirebaseTokenProvider_Factory();

    @Override
    public FirebaseTokenProvider get() {
        return provideTokenProvider();
    }

    public static FirebaseTokenProvider provideTokenProvider() {
        return new FirebaseTokenProvider();
    }

    public static FirebaseTokenProvider newFirebaseTokenProvider() {
        return new FirebaseTokenProvider();
    }
}

// Stand-in for Facebook Account Kit, a phone and e-mail sign-in service that can't be had: start-up
// only keeps the application context.
package com.facebook.accountkit;

import android.content.Context;

public final class AccountKit {
    private static Context applicationContext;

    public static synchronized void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}

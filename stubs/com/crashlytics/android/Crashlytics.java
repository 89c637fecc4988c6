// Stand-in for Crashlytics (not served here): reports go to the log, not to a crash server.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal", throwable);
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "Crashlytics" : tag, String.valueOf(message));
    }
}

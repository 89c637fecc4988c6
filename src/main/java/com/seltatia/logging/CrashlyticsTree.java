/*
 * Sends Timber logs that carry a throwable to Crashlytics: errors as exceptions, warnings as log
 * lines, other priorities dropped, and any exception from Crashlytics is swallowed.
 */
package com.seltatia.logging;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (t != null)
            try {
                if (priority == Log.ERROR) {
                    Crashlytics.logException(t);
                } else if (priority == Log.WARN) {
                    Crashlytics.log(priority, tag, message);
                }
            } catch (Exception ignored) {
            }
    }
}

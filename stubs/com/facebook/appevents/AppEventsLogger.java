// Stand-in for the Facebook SDK's app events (see CallbackManager): events go to the log only.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class AppEventsLogger {

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    /** An anonymous id for this install, kept in the app's preferences. */
    public static synchronized String getAnonymousAppDeviceGUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_events", Context.MODE_PRIVATE);
        String id = prefs.getString("anonymous_id", null);
        if (id == null) {
            id = "XZ" + UUID.randomUUID();
            prefs.edit().putString("anonymous_id", id).apply();
        }
        return id;
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", eventName + " " + parameters);
    }
}

// Stand-in for the AppsFlyer SDK (the served 6.x has another API): the calls that the app makes,
// kept on this device; nothing is sent anywhere.
package com.appsflyer;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private final List<String> trackedEvents = Collections.synchronizedList(new ArrayList<String>());
    private String devKey;
    private String uid;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void startTracking(Application application) {
        getAppsFlyerUID(application);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        trackedEvents.add(eventName);
    }

    /** One id per install, kept in the app's own preferences. */
    public synchronized String getAppsFlyerUID(Context context) {
        if (uid == null) {
            android.content.SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
            uid = prefs.getString("uid", null);
            if (uid == null) {
                uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
                prefs.edit().putString("uid", uid).apply();
            }
        }
        return uid;
    }
}

package com.seltatia.analytics.providers;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.seltatia.analytics.core.AnalyticsEvent;
import com.seltatia.analytics.handler.EventTarget;

public class FirebaseAnalyticsTracker implements EventTarget {

    private final FirebaseAnalytics analytics;

    /**
     * The app is initialized first so getInstance has a default app to attach to.
     */
    public FirebaseAnalyticsTracker(Context context) {
        FirebaseApp.initializeApp(context);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Any exception, including one from building the bundle, is dropped, so a failed log never
     * reaches the caller.
     */
    @Override
    public void handleEvent(AnalyticsEvent event) {
        try {
            analytics.logEvent(event.getName(), FirebaseEventParams.toBundle(event));
        } catch (Exception ignored) {
        }
    }

    @Override
    public String getName() {
        return "firebase";
    }
}

package com.seltatia.analytics.providers;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.seltatia.analytics.core.AnalyticsEvent;
import com.seltatia.analytics.handler.EventTarget;

public class FacebookAnalyticsTracker implements EventTarget {

    private AppEventsLogger logger;

    public FacebookAnalyticsTracker(Context context) {
        logger = AppEventsLogger.newLogger(context);
    }

    /**
     * Errors from logEvent or parameter conversion are not caught here, so they reach the caller.
     */
    @Override
    public void handleEvent(AnalyticsEvent event) {
        logger.logEvent(event.getName(), FacebookEventParams.toBundle(event));
    }

    @Override
    public String getName() {
        return "facebook";
    }
}

/*
 * Sends the analytics events stored on the device to the server from a background service: each
 * handled intent reads all pending events from eventStore, wraps them in one AnalyticsRequest,
 * sends it through analyticsApi and then clears those same events. onCreate has to set up both
 * fields before any intent is handled.
 */
package com.seltatia.analytics;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.seltatia.PrismaApplication;
import com.seltatia.analytics.model.AnalyticsEvent;
import com.seltatia.analytics.model.AnalyticsRequest;
import com.seltatia.api.PrismaApi;

import java.util.List;

public class AnalyticsService extends IntentService {

    AnalyticsEventStore eventStore;
    PrismaApi analyticsApi;

    public AnalyticsService() {
        super(AnalyticsService.class.getSimpleName());
    }

    /**
     * Each call queues another intent, and IntentService handles them one at a time, so repeated
     * starts just cause repeated send passes over whatever is still stored.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, AnalyticsService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before onHandleIntent, which reads eventStore and analyticsApi without any
        // null checks.
        DaggerAnalyticsComponent
                .builder()
                .appComponent(PrismaApplication.getAppComponent(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any exception from the store or the network is caught here, so a failed pass ends
        // quietly. Stored events are left in place for the next start.
        try {
            List<AnalyticsEvent> events = eventStore.getPendingEvents();
            // With no pending events, no request is built or sent.
            if (events.size() > 0) {
                i.a.a_2.a("sending %d events", events.size());
                AnalyticsRequest analyticsRequest = new AnalyticsRequest(events);
                // Events are removed only after execute() returns a successful response, so after a
                // failure they stay stored and go out on a later start.
                if (analyticsApi.sendAnalytics(analyticsRequest).execute().isSuccessful()) {
                    eventStore.removeEvents(events);
                }
            }
        } catch (Exception e) {
            i.a.a_2.a(e, "error when sending analytics");
        }
    }

}

/*
 * Counts started activities to tell whether the app is in the foreground, so start and stop calls
 * must come in pairs. Only a change from none to one, or from one to none, triggers a
 * notification. A relay records each change, but observers of observeForeground see only the true
 * values.
 */
package com.seltatia;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.seltatia.services.bootstrap.BootstrapIntentService;

import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

public class ForegroundTracker {

    private final Context context;
    private boolean firstRun = true;

    /**
     * BehaviorRelay replays its latest value, so a subscriber that arrives while the app is in the
     * foreground gets true at once.
     */
    private final BehaviorRelay<Boolean> stateSubject = BehaviorRelay.create();
    private AtomicInteger activityCount = new AtomicInteger(0);

    public ForegroundTracker(Context context) {
        this.context = context;
    }

    public boolean isForeground() {
        return activityCount.get() > 0;
    }

    public Observable<Boolean> observeForeground() {
        return stateSubject.filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) throws Exception {
                return aBoolean;
            }
        });
    }

    public void onActivityStarted() {
        // Only the change from zero to one notifies; a second activity starting moves the count
        // from one to two and does nothing.
        if (activityCount.incrementAndGet() == 1) {
            Timber.d("App foregrounded");
            firstRun = false;
            notifyForegrounded();
        }
    }

    public void onActivityStopped() {
        if (activityCount.decrementAndGet() == 0) {
            Timber.d("App backgrounded");
            notifyBackgrounded();
        }
    }

    private void notifyForegrounded() {
        // The bootstrap work is queued before true is emitted, so it runs on every return to the
        // foreground.
        BootstrapIntentService.BootstrapStarter.enqueue(context);
        stateSubject.accept(true);
    }

    private void notifyBackgrounded() {
        stateSubject.accept(false);
    }
}

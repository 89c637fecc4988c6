/*
 * Passes payloads from post to subscribers of getSubject. PublishRelay stores nothing, so a
 * payload posted with no subscriber is lost.
 */
package com.seltatia.notifications.push;

import io.reactivex.Observable;

import com.jakewharton.rxrelay2.PublishRelay;

import javax.inject.Inject;

public class PushNotificationRelay {

    private PublishRelay<NotificationPayload> subject = PublishRelay.create();

    @Inject
    public PushNotificationRelay() {

    }

    public Observable<NotificationPayload> getSubject() {
        return subject;
    }

    public void post(NotificationPayload payload) {
        subject.accept(payload);
    }

}

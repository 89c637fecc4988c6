package com.seltatia.notifications.push;

import Q1lo0.Q1lo0.Q0D0o;

import com.Q1lo0.oDlo1.D1D1l;

import javax.inject.Inject;

/**
 * Hands push payloads received in the foreground to whoever reads getSubject().
 */
public class PushNotificationRelay {

    private D1D1l<NotificationPayload> subject = D1D1l.ooOI1();

    @Inject
    public PushNotificationRelay() {

    }

    /**
     * Returns the same field post() writes to; another relay instance has its own.
     */
    public Q0D0o<NotificationPayload> getSubject() {
        return subject;
    }

    public void post(NotificationPayload payload) {
        subject.ooOI1(payload);
    }

}

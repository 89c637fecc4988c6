/*
 * Fetches the current FirebaseInstanceId token on every call; nothing is cached between calls.
 */
package com.seltatia.notifications.push;

import com.google.firebase.iid.FirebaseInstanceId;

import javax.inject.Inject;

public class FirebaseTokenProvider {

    @Inject
    public FirebaseTokenProvider() {
    }

    public String getToken2() {
        return FirebaseInstanceId.getInstance().getToken();
    }

}

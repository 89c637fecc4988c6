package com.seltatia.config;

import com.seltatia.account.Session;
import com.seltatia.account.SessionStore;

/**
 * The session that the server handed out at sign-in, as the sign-in and sign-out code sees it.
 */
public class RemoteConfig {
    private final SessionStore sessionStore;

    public RemoteConfig(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    public boolean hasSession() {
        return sessionStore.getSession() != null;
    }

    public void saveSession(String token, String userId) {
        sessionStore.saveSession(new Session(userId, token));
    }
}

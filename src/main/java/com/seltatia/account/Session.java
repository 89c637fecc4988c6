package com.seltatia.account;

/**
 * A signed-in user's id and the token that the server gave at sign-in.
 */
public class Session {
    public final String userId;
    public final String token;

    public Session(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }
}

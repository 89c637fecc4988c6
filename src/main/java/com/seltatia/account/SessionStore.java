/*
 * Stores the user id and the token under two keys in one private preferences file. getSession
 * treats the token alone as the sign of a session, so a stored user id without a token reads as
 * signed out.
 */
package com.seltatia.account;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the current session in the app's private "session" preferences.
 */
public class SessionStore {
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";

    private final SharedPreferences preferences;

    public SessionStore(Context context) {
        this.preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    /**
     * Null while nobody is signed in.
     */
    public Session getSession() {
        String token = preferences.getString(KEY_TOKEN, null);
        return token == null ? null : new Session(preferences.getString(KEY_USER_ID, null), token);
    }

    public void saveSession(Session session) {
        // apply writes to disk asynchronously, but later reads in this process already see the new
        // values.
        preferences.edit().putString(KEY_USER_ID, session.userId).putString(KEY_TOKEN, session.token).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}

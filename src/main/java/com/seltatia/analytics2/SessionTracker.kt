/*
 * Keeps an analytics session id and its start time in private shared preferences, and also stores
 * generic long values under keys the caller chooses.
 */
package com.seltatia.analytics2

import android.content.Context
import java.util.UUID
import java.util.concurrent.TimeUnit

class SessionTracker(context: Context) {

    private val preferences = context.getSharedPreferences("session_tracker", Context.MODE_PRIVATE)

    /**
     * Stays empty until the first session is started.
     */
    val sessionId: String
        get() = preferences.getString("SESSION_ID", "") ?: ""

    fun getLong(key: String): Long = preferences.getLong(key, 0)

    fun putLong2(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    private val sessionTimestamp: Long
        get() = preferences.getLong("SESSION_TIMESTAMP", 0)

    fun refreshSessionIfExpired() {
        // The stored start time defaults to 0, so the first call always starts a session. After
        // that, a new session starts only once more than five minutes have passed since the last
        // start, e.g. 300001 ms later.
        val matches = currentTimeMillis() - sessionTimestamp > sessionTimeoutMillis

        if (matches) {
            startNewSession()
        }
    }

    private fun startNewSession() {
        // Writes the id, the start time and a cleared purchase-screen flag in one edit so they are
        // saved together.
        val uuid = UUID.randomUUID()
        preferences.edit()
                .putString("SESSION_ID", uuid.toString())
                .putLong("SESSION_TIMESTAMP", currentTimeMillis())
                .putBoolean("SESSION_PURCHASE_SCREEN", false)
                .apply()
    }

    private fun currentTimeMillis(): Long = System.currentTimeMillis()

    companion object {
        private val sessionTimeoutMillis: Long = TimeUnit.MINUTES.toMillis(5)
    }
}

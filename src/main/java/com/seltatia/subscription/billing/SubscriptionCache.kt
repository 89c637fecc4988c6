/*
 * Persists one subscribed flag in a private SharedPreferences file, read through a property and
 * written through a setter.
 */
package com.seltatia.subscription.billing

import android.content.Context
import android.content.SharedPreferences

class SubscriptionCache(context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The flag is false until a status has been written.
     */
    val subscriptionStatus: Boolean
        get() = preferences.getBoolean(PREFS_IS_SUBSCRIBED, false)

    fun setSubscriptionStatus(subscribed: Boolean) {
        // apply writes to disk asynchronously, but later reads through this instance already see
        // the new value.
        preferences.edit().putBoolean(PREFS_IS_SUBSCRIBED, subscribed).apply()
    }

    companion object {

        private const val PREFERENCES_NAME = "s_cache"
        private const val PREFS_IS_SUBSCRIBED = "subscription_status"
    }
}

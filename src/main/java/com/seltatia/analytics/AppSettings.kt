/*
 * Exposes typed app settings as read/write properties backed by JsonPreferences. Each getter reads
 * one fixed key and passes its default alongside it, and each setter writes the same key straight
 * back. ConfigSync fills subscriptions and feedOff from the server config, while the photo,
 * processing and staging values are read and written on their own.
 */
package com.seltatia.analytics

import com.seltatia.android.preferences.JsonPreferences
import com.seltatia.config.Subscription
import javax.inject.Inject

class AppSettings @Inject constructor(private val cache: JsonPreferences) {
    /**
     * Read and written as a list of Subscription objects, with the element class passed to both
     * calls.
     */
    var subscriptions: List<Subscription>?
        get() = cache.getList("subscriptions", Subscription::class.java)
        set(value) {
            cache.putList("subscriptions", value, Subscription::class.java)
        }

    var feedOff: Boolean
        get() = cache.getBoolean("feed_off", false)
        set(value) {
            cache.putBoolean("feed_off", value)
        }

    /**
     * Defaults differ: original photos and online processing default to true, and the rest default
     * to false.
     */
    var saveOriginalPhotos: Boolean
        get() = cache.getBoolean("save_original_photos", true)
        set(value) {
            cache.putBoolean("save_original_photos", value)
        }

    var saveProcessedPhotos: Boolean
        get() = cache.getBoolean("save_processed_photos", false)
        set(value) {
            cache.putBoolean("save_processed_photos", value)
        }

    var onlineProcessing: Boolean
        get() = cache.getBoolean("online_processing", true)
        set(value) {
            cache.putBoolean("online_processing", value)
        }

    var staging: Boolean
        get() = cache.getBoolean("is_staging", false)
        set(value) {
            cache.putBoolean("is_staging", value)
        }

    var stagingDomain: String
        get() = cache.getString("staging_domain", "")
        set(subDomain) {
            cache.putString("staging_domain", subDomain)
        }

    companion object
}

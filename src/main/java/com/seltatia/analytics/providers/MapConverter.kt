/*
 * Builds the AppsFlyer param map with the same filtering as JsonMapper. Reserved keys and values
 * that are neither String nor Long are left out.
 */
package com.seltatia.analytics.providers

import com.seltatia.analytics.core.AnalyticsEvent

object MapConverter {
    // Keys that are not forwarded to the provider
    private val reservedKeys = hashSetOf("uuid", "recorded_at", "app_id")

    fun toMap(event: AnalyticsEvent): Map<String, Any> {
        val map = hashMapOf<String, Any>()
        event.params.forEach { (key, value) ->
            when {
                // Skips only this entry. An event with no params yields an empty map, never null.
                key in reservedKeys -> return@forEach
                value is String -> map[key] = value
                value is Long -> map[key] = value
            }
        }
        return map
    }
}

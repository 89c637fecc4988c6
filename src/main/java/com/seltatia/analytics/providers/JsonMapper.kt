/*
 * Builds the Amplitude payload from an event's params, keeping only String and Long values whose
 * keys are not reserved.
 */
package com.seltatia.analytics.providers

import com.seltatia.analytics.core.AnalyticsEvent
import org.json.JSONObject

object JsonMapper {
    // Keys that are not forwarded to the provider
    private val reservedKeys = hashSetOf("uuid", "recorded_at", "app_id")

    fun toJson(event: AnalyticsEvent): JSONObject {
        val json = JSONObject()
        event.params.forEach { (key, value) ->
            when {
                // return@forEach skips just this entry, like continue. For example, uuid is left
                // out while a String name is kept.
                key in reservedKeys -> return@forEach
                value is String -> json.put(key, value)
                // Any other type, such as Int or Boolean, matches no branch and is silently
                // dropped.
                value is Long -> json.put(key, value)
            }
        }
        return json
    }
}

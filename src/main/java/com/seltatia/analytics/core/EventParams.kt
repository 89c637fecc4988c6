/*
 * Collects event parameters in a ConcurrentHashMap, skipping null values, and getMap returns that
 * same live map.
 */
package com.seltatia.analytics.core

import java.util.concurrent.ConcurrentHashMap

class EventParams {

    private val map: MutableMap<String, Any> = ConcurrentHashMap()

    fun getMap(): Map<String, Any> = map

    fun put(key: String, value: String?) {
        if (value == null) return
        map.put(key, value)
    }

    fun put(key: String, value: Long?) {
        if (value == null) return
        map.put(key, value)
    }
}

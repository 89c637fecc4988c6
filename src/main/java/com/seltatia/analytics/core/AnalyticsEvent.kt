package com.seltatia.analytics.core

class AnalyticsEvent(private val name: String, private val analytics: List<String>) {
    private val params = EventParams()

    fun getAnalytics(): List<String> = analytics

    fun getName(): String = name

    /**
     * A null value is skipped, not stored. apply returns this event, so calls can be chained.
     */
    fun putParam(name: String, value: Long?) = apply { params.put(name, value) }

    fun putParam(name: String, value: String) = apply { params.put(name, value) }

    fun getParams(): Map<String, Any> {
        // This is the live backing map, not a copy, so later putParam calls show through it.
        return params.getMap()
    }

    fun toDebugString(): String {
        val builder = StringBuilder()
        builder.append("event:").append(name).append("\n")
        // ConcurrentHashMap iteration never throws on concurrent puts, and key order is not
        // insertion order.
        params.getMap().keys.forEach {key ->
            builder.append(key).append(":").append(params.getMap()[key]).append("\n")
        }
        builder.append("analytic systems: ")
        analytics.forEach { analytic -> builder.append(analytic).append(" ") }
        builder.append("\n")
        return builder.toString()
    }
}

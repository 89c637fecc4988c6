/*
 * Bundles an event name, the names of the analytic systems it targets, and its parameters. Both
 * params and toDebugString read the same EventParams map.
 */
package com.seltatia.analytics.core

class AnalyticsEvent(val name: String, val analytics: List<String>) {
    private val eventParams = EventParams()

    /**
     * Passing null leaves the parameter unset, because EventParams ignores null values.
     */
    fun putParam(name: String, value: Long?) = apply { eventParams.put(name, value) }

    fun putParam(name: String, value: String) = apply { eventParams.put(name, value) }

    val params: Map<String, Any>
        get() = eventParams.getMap()

    fun toDebugString(): String {
        val builder = StringBuilder()
        builder.append("event:").append(name).append("\n")
        eventParams.getMap().keys.forEach {key ->
            builder.append(key).append(":").append(eventParams.getMap()[key]).append("\n")
        }
        builder.append("analytic systems: ")
        analytics.forEach { analytic -> builder.append(analytic).append(" ") }
        builder.append("\n")
        return builder.toString()
    }
}

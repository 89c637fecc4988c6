/*
 * Wraps a named event with fixed params and a list of target providers. On each log, it builds an
 * AnalyticsEvent from them and passes it to AppAnalytics.
 */
package com.seltatia.analytics3

import com.seltatia.analytics2.AppAnalytics
import com.seltatia.analytics.core.AnalyticsEvent

/**
 * Analytics event wrapper.
 */
open class BaseEvent(
    private val eventName: String,
    private val params: Map<String, String>,
    private val loggers: List<String>
) {
    protected fun getEventName() = eventName

    // Fixed params are added first, then the per-call ones
    protected fun logEvent(eventName: String, map: Map<String, String>?) {
        AppAnalytics.instance
            .track(
                AnalyticsEvent(eventName, loggers).apply {
                    // this@BaseEvent is needed because inside apply, params would otherwise
                    // resolve against the AnalyticsEvent.
                    this@BaseEvent.params.forEach { (key, value) -> putParam(key, value) }
                    // A null map adds nothing, so only the fixed params are sent.
                    map?.forEach { (key, value) -> putParam(key, value) }
                }
            )
    }
}

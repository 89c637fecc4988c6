/*
 * Sends each analytics event first to the EventTracker held as commonProperties, then either
 * writes it to logcat or hands it to registered EventTargets. The single instance comes from
 * initialize and is read through instance, so initialize must run before any use; calling it again
 * replaces the instance and drops the loggers added to the old one.
 */
package com.seltatia.analytics2

import android.util.Log
import com.seltatia.analytics.core.AnalyticsEvent
import com.seltatia.analytics.handler.EventTarget
import com.seltatia.analytics3.EventTracker

class AppAnalytics private constructor(
        private val commonProperties: EventTracker,
        private val defaultAnalytics: List<String>,
        private val debugLogging: Boolean
) {

    private val analyticsLoggers = ArrayList<EventTarget>()

    fun track(event: AnalyticsEvent) {
        commonProperties.track(event)

        // With debug logging on, no EventTarget receives the event; it only reaches logcat.
        if (debugLogging) {
            Log.d("Analytics_DEBUG", event.toDebugString())
        } else {
            // An event without its own targets goes to the default ones
            val targets = event.analytics.takeIf { it.isNotEmpty() } ?: defaultAnalytics
            analyticsLoggers.forEach {
                // A logger gets the event only when its name is in the target list, so a
                // registered logger whose name is not listed skips it.
                if (targets.contains(it.name)) {
                    it.handleEvent(event)
                }
            }
        }
    }

    fun addLogger(analyticsLogger: EventTarget) {
        analyticsLoggers.add(analyticsLogger)
    }

    companion object {

        private var sharedInstance: AppAnalytics? = null

        fun initialize(
                commonProperties: EventTracker,
                defaultAnalytics: List<String>,
                debugLogging: Boolean
        ) {
            sharedInstance = AppAnalytics(commonProperties, defaultAnalytics, debugLogging)
        }

        val instance: AppAnalytics
            get() = sharedInstance ?: throw RuntimeException("AppAnalytics.initialize was not called")
    }
}

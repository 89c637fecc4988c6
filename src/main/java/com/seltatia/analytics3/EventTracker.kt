package com.seltatia.analytics3

import com.seltatia.analytics.core.AnalyticsEvent

/**
 * Analytics event tracking interface.
 */
interface EventTracker {
    /**
     * Implementations may change the event in place; DeviceInfoEnricher adds its params this way.
     */
    fun track(event: AnalyticsEvent)
}

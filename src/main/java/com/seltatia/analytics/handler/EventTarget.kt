/*
 * Contract for a named destination that receives an AnalyticsEvent to handle.
 */
package com.seltatia.analytics.handler

import com.seltatia.analytics.core.AnalyticsEvent

interface EventTarget {
    val name: String
    fun handleEvent(event: AnalyticsEvent)
}

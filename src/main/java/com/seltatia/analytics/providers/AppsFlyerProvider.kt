/*
 * Forwards analytics events to AppsFlyer. Each event is tracked under its own name, with its
 * params converted to a plain map by MapConverter.
 */
package com.seltatia.analytics.providers

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.seltatia.analytics.core.AnalyticsEvent
import com.seltatia.analytics.handler.EventTarget

class AppsFlyerProvider(
    private val context: Context
) : EventTarget {

    override val name: String
        get() = providerName

    private val appsFlyer = AppsFlyerLib.getInstance()
    /**
     * The name getter reads this field only when called, so declaring it after the getter is
     * harmless.
     */
    private val providerName = "appsflyer"

    override fun handleEvent(event: AnalyticsEvent) {
        appsFlyer.trackEvent(context, event.name, MapConverter.toMap(event))
    }

    companion object
}

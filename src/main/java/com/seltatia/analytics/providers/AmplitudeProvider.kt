/*
 * Forwards analytics events to Amplitude. The client is set up once, when the provider is built.
 * Each handled event is then logged under its own name, with its params turned into JSON by
 * JsonMapper.
 */
package com.seltatia.analytics.providers

import android.content.Context
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.seltatia.R
import com.seltatia.analytics.core.AnalyticsEvent
import com.seltatia.analytics.handler.EventTarget

class AmplitudeProvider(
    context: Context
) : EventTarget {

    private val providerName = "amplitude"
    override val name: String
        get() = providerName

    private val amplitudeLogger: AmplitudeClient = Amplitude.getInstance().initialize(
        context,
        context.getString(R.string.amplitude_api_key)
    ).apply {
        // The user id is set to the device id of the same shared Amplitude instance that was just
        // initialized.
        setUserId(Amplitude.getInstance().deviceId)
    }

    override fun handleEvent(event: AnalyticsEvent) {
        // Reserved keys, and any values that are neither String nor Long, are dropped before
        // logging.
        amplitudeLogger.logEvent(
            event.name,
            JsonMapper.toJson(event)
        )
    }

    companion object
}

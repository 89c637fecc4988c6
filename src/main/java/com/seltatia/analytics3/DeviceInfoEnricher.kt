/*
 * Stamps each event passed to track with a random id, the current time in epoch milliseconds, and
 * device details read from DeviceInfo.
 */
package com.seltatia.analytics3

import com.seltatia.analytics.core.AnalyticsEvent
import com.seltatia.infrastructure.device.DeviceInfo
import java.util.UUID

/**
 * Adds an id, a timestamp and device details to each event.
 */
class DeviceInfoEnricher(
    private val deviceInformationProvider: DeviceInfo
) : EventTracker {

    override fun track(event: AnalyticsEvent) {
        // A new random UUID is made on every call, so each tracked event gets its own id.
        event.putParam("uuid", UUID.randomUUID().toString())
        // recorded_at is a Long, one of the two types the converters accept. Even so, it is a
        // reserved key in JsonMapper and MapConverter, as are uuid and app_id, so these three
        // never reach Amplitude or AppsFlyer through them.
        event.putParam("recorded_at", System.currentTimeMillis())
        event.putParam("device_name", deviceInformationProvider.deviceModel)
        event.putParam("os_version", deviceInformationProvider.osVersion)
        event.putParam("app_version", deviceInformationProvider.versionName)
        event.putParam("app_id", deviceInformationProvider.packageName2)
        event.putParam("os_name", deviceInformationProvider.osName)
        event.putParam("cpu", deviceInformationProvider.cpuAbi)
        event.putParam("language", deviceInformationProvider.locale)
        event.putParam("country", deviceInformationProvider.country)
    }
}

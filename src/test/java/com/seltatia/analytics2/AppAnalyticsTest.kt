/*
 * Each test initialises the AppAnalytics singleton with a tracker that stamps a fixed uuid,
 * registers four recording targets by name and logs one ExtendedEvent. The assertions then read
 * which targets got the event and with which params. The event's own provider groups pick the
 * targets, and debug mode keeps the event from all of them.
 */
package com.seltatia.analytics2

import com.seltatia.analytics.core.AnalyticsEvent
import com.seltatia.analytics.handler.EventTarget
import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.analytics3.EventTracker
import com.seltatia.analytics3.ExtendedEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppAnalyticsTest {

    /**
     * Keeps every event handed to it, so a test can read what reached each name.
     */
    private class RecordingTarget(override val name: String) : EventTarget {
        val events = mutableListOf<AnalyticsEvent>()
        override fun handleEvent(event: AnalyticsEvent) {
            events.add(event)
        }
    }

    private val enricher = object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            event.putParam("uuid", "fixed")
        }
    }

    private fun install(debug: Boolean): Map<String, RecordingTarget> {
        AppAnalytics.initialize(enricher, ProviderGroups.firebaseProviders, debug)
        // Registered after initialize, in the order listed, under the names that the assertions
        // look up.
        return listOf("firebase", "facebook", "amplitude", "appsflyer").associateWith { RecordingTarget(it) }
            .onEach { AppAnalytics.instance.addLogger(it.value) }
    }

    @Test
    fun anEventReachesOnlyItsOwnProviderGroupWithItsMetadata() {
        val targets = install(debug = false)

        ExtendedEvent("library_open", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()

        assertEquals(1, targets.getValue("amplitude").events.size)
        assertEquals(0, targets.getValue("appsflyer").events.size)
        val event = targets.getValue("firebase").events.single()
        assertEquals("library_open", event.name)
        // The tag param is present as an empty string although the test sets none; the uuid comes
        // from the tracker.
        assertEquals("", event.params["tag"])
        assertEquals("fixed", event.params["uuid"])
    }

    @Test
    fun anEventWithoutGroupsGoesToTheDefaultTargets() {
        val targets = install(debug = false)

        ExtendedEvent("editor_open", providerGroups = ProviderGroups.defaultProviders()).logError(IllegalStateException("boom"))

        assertEquals(0, targets.getValue("facebook").events.size)
        val event = targets.getValue("firebase").events.single()
        // The error param holds the exception's simple class name, and error_message holds its
        // message.
        assertEquals("IllegalStateException", event.params["error"])
        assertEquals("boom", event.params["error_message"])
    }

    @Test
    fun debugLoggingKeepsEventsFromEveryTarget() {
        val targets = install(debug = true)

        ExtendedEvent("camera_open", providerGroups = ProviderGroups.allProviders).logWithMetadata()

        // The total is zero across all four targets, even though this event names every provider.
        assertEquals(0, targets.values.sumOf { it.events.size })
    }
}

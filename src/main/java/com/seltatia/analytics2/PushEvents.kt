/*
 * Builds push analytics event names from the push itself instead of using fixed names. Each call
 * logs at once to the Firebase, Facebook and Amplitude group.
 */
package com.seltatia.analytics2

import android.net.Uri
import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups
import java.util.Locale

object PushEvents {

    fun trackLocalPushShown(type: String) {
        // The type is only lowercased, so hyphens stay in local names, unlike remote push names.
        val eventName = "local_push_${type.lowercase(Locale.US)}_shown"
        ExtendedEvent(
            name = eventName,
            providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders
        ).logWithMetadata()
    }

    fun trackLocalPushClicked(type: String) {
        val eventName = "local_push_${type.lowercase(Locale.US)}_clicked"
        ExtendedEvent(
            name = eventName,
            providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders
        ).logWithMetadata()
    }

    fun trackPushShown(payloadUri: Uri?) {
        // The URI host is lowercased and its hyphens become underscores. For example, host
        // "Sale-Now" gives "push_sale_now_shown". A null URI or a missing host leaves nothing
        // between the two underscores.
        val eventName = "push_" + getHostFromUri(payloadUri).lowercase(Locale.US).replace("-", "_") + "_shown"
        ExtendedEvent(
            name = eventName,
            providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders
        ).logWithMetadata()
    }

    fun trackPushClicked(payloadUri: Uri?) {
        val eventName = "push_" + getHostFromUri(payloadUri).lowercase(Locale.US).replace("-", "_") + "_clicked"
        ExtendedEvent(
            name = eventName,
            providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders
        ).logWithMetadata()
    }

    fun getHostFromUri(uri: Uri?): String {
        return uri?.host ?: ""
    }
}

/*
 * Logs gallery-screen actions as fixed-name ExtendedEvents through logWithMetadata. The open event
 * carries a granted or ungranted status taken from its flag, and events without providerGroups use
 * ExtendedEvent's default targets.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups

object GalleryEvents {

    fun logAllowPermissionTap() {
        ExtendedEvent("gallery_allowpermission_tap", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logOpen(granted: Boolean) {
        ExtendedEvent("gallery_open", mapOf("status" to if (granted) "granted" else "ungranted"), ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logCameraTap() {
        ExtendedEvent("gallery_camera_tap").logWithMetadata()
    }

    fun logPhotoSelect() {
        ExtendedEvent("gallery_photo_select", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }
}

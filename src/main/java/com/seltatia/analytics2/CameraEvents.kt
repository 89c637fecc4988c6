/*
 * Logs camera-screen actions, each as an ExtendedEvent with a fixed name sent through
 * logWithMetadata. Calls that give no providerGroups use ExtendedEvent's default targets, and the
 * rest name the Firebase, Facebook and Amplitude group.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups

object CameraEvents {

    fun logAllowPermissionTap() {
        ExtendedEvent("camera_allowpermission_tap", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logOpen(granted: Boolean) {
        // The flag becomes a status of granted or ungranted, e.g. logOpen(false) sends
        // status=ungranted.
        ExtendedEvent("camera_open", mapOf("status" to if (granted) "granted" else "ungranted"), ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logSwitchTap() {
        ExtendedEvent("camera_switch_tap").logWithMetadata()
    }

    fun logFlashTap() {
        ExtendedEvent("camera_flash_tap").logWithMetadata()
    }

    fun logShootTap() {
        ExtendedEvent("camera_shoot_tap", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logShootError() {
        ExtendedEvent("camera_shoot_error").logWithMetadata()
    }

    fun logGalleryTap() {
        ExtendedEvent("camera_gallery_tap").logWithMetadata()
    }
}

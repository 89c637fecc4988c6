/*
 * Logs editor screen events. Each method builds an ExtendedEvent with a fixed name and calls
 * logWithMetadata at once. Most events go to ProviderGroups.defaultProviders(), but trackCancelTap
 * passes no provider group and so relies on ExtendedEvent's default. Only trackPhotoProcess
 * carries parameters, which it takes from the nested enums, a nullable style and a duration.
 */
package com.seltatia.analytics2

import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.analytics3.ExtendedEvent
import java.util.Locale

object EditorEvents {

    fun trackEditorOpen() {
        ExtendedEvent("editor_open", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    /**
     * Every value is sent as a string. Enum names are lowercased with Locale.US so the output does
     * not depend on the device locale. For example, SERVER_ERROR becomes server_error, a null
     * style becomes unknown, and a duration of 1.5f becomes "1.5".
     */
    fun trackPhotoProcess(style: String?, resolution: QualityLevel, type: ConnectionState, status: ResultStatus, duration: Float) {
        val params = mapOf("style" to (style ?: "unknown"),
                "resolution" to resolution.name.toLowerCase(Locale.US),
                "type" to type.name.toLowerCase(Locale.US),
                "status" to status.name.toLowerCase(Locale.US),
                "duration" to duration.toString())

        ExtendedEvent("photo_process", params, ProviderGroups.defaultProviders()).logWithMetadata()
    }

    fun trackAdjustmentsTap() {
        ExtendedEvent("editor_adjustments_tap", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    fun trackShareTap() {
        ExtendedEvent("editor_share_tap", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    fun trackPhotoHSwipe() {
        ExtendedEvent("editor_photo_hswipe", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    fun trackSdTap() {
        ExtendedEvent("editor_sd_tap", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    fun trackHdTap() {
        ExtendedEvent("editor_hd_tap", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    @Suppress("unused")
    fun trackSaveTap() {
        ExtendedEvent("editor_save_tap", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    fun trackCancelTap() {
        ExtendedEvent("editor_cancel_tap").logWithMetadata()
    }

    fun trackLibraryTap() {
        ExtendedEvent("editor_library_tap", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    fun trackStyleDelete() {
        ExtendedEvent("editor_style_delete", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    /**
     * Supplies the resolution parameter of photo_process, so HI is sent as hi.
     */
    enum class QualityLevel {
        LOW,
        HI
    }

    enum class ConnectionState {
        ONLINE,
        OFFLINE
    }

    /**
     * Supplies the status parameter of photo_process.
     */
    enum class ResultStatus {
        SUCCESS,
        SERVER_ERROR,
        NETWORK_ERROR,
        UNKNOWN_ERROR
    }

}

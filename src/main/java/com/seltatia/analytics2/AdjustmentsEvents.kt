/*
 * Logs analytics events for the adjustments and crop screens. Each function builds one
 * ExtendedEvent and logs it at once. Calls that omit providerGroups use ExtendedEvent's default
 * groups.
 */
package com.seltatia.analytics2

import com.seltatia.adjustment.ui.aspectratio.AspectRatio
import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.lifecycle.AppState
import java.util.Locale

object AdjustmentsEvents {
    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance get() = this

    fun trackAdjustmentsLongTap() {
        ExtendedEvent("adjustments_image_longtap").logWithMetadata()
    }

    fun trackAdjustmentsImageZoom() {
        ExtendedEvent("adjustments_image_zoom").logWithMetadata()
    }

    fun trackAdjustmentsCropTap() {
        ExtendedEvent(
            name = "adjustments_crop_tap",
            providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders
        ).logWithMetadata()
    }

    /**
     * The ratio's label is sent under the key "ration", and dashboards must query that exact key.
     */
    fun trackCropApplyTap(ratio: AspectRatio) {
        ExtendedEvent(
            name = "crop_apply_tap",
            metadata = mapOf("ration" to ratio.label),
            providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders
        ).logWithMetadata()
    }

    fun trackCropClose() {
        ExtendedEvent(name = "crop_close_tap").logWithMetadata()
    }

    fun trackAdjustmentsReset() {
        ExtendedEvent("adjustments_reset_tap").logWithMetadata()
    }

    fun trackAdjustmentsApplyTap(type: AppState) {
        ExtendedEvent(
            name = "adjustments_apply_tap",
            metadata = mapOf("segmentation_type" to type.name.lowercase(Locale.US)),
            providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders
        ).logWithMetadata()
    }

    fun trackAdjustmentsClose() {
        ExtendedEvent("adjustments_close_tap").logWithMetadata()
    }
}

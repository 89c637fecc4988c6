/*
 * Logs the rating popup's show and tap events as parameterless ExtendedEvents sent to the default
 * provider groups. Each event is logged immediately through logWithMetadata.
 */
package com.seltatia.analytics2

import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.analytics3.ExtendedEvent

object RatingAnalytics {
    fun trackRatingPopupShow() {
        ExtendedEvent("rating_popup_show", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    fun trackDontShowTap() {
        ExtendedEvent("rating_dontshow_tap", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    fun trackNotNowTap() {
        ExtendedEvent("rating_notnow_tap", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }

    /**
     * The event name here is rating_rate_now, without the _tap suffix that the other tap events
     * use.
     */
    fun trackRateNowTap() {
        ExtendedEvent("rating_rate_now", providerGroups = ProviderGroups.defaultProviders()).logWithMetadata()
    }
}

/*
 * Records four promo-screen analytics events, one per method, each built as an ExtendedEvent with
 * a fixed name and the same provider group from ProviderGroups.instance and logged right away; the
 * methods share no state and can be called in any order.
 */
package com.seltatia.promo.analytics

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups

object PromoEvents {
    /**
     * Returns the object itself, so callers can write PromoEvents.instance.
     */
    val instance get() = this

    fun logStyleTap() {
        ExtendedEvent("lensa_promo_style_tap", providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logViewShow() {
        ExtendedEvent("lensa_promo_view_show", providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logGetTap() {
        ExtendedEvent("lensa_promo_get_tap", providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logCloseTap() {
        ExtendedEvent("lensa_promo_close_tap", providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }
}

/*
 * Builds the promo_purchase_tap event for a campaign, taking its source detail from SaleSource.of
 * and sending it to Firebase, Facebook and Amplitude.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.subscription.PromoCampaign

class PromoPurchaseEvent(sale: PromoCampaign) : ExtendedEvent(
        "promo_purchase_tap",
        SaleSource.of(sale),
        ProviderGroups.firebaseFacebookAmplitudeProviders)

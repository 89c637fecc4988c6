/*
 * Close-tap event for a promo campaign. It carries SaleSource.of for that campaign and goes to the
 * Firebase, Facebook and Amplitude group.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.subscription.PromoCampaign

class PromoCloseEvent(sale: PromoCampaign)
    : ExtendedEvent(
    "promo_close_tap",
    SaleSource.of(sale),
    ProviderGroups.instance.firebaseFacebookAmplitudeProviders
)

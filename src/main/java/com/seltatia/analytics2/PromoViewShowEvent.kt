/*
 * Promo-screen shown event for a campaign. It carries SaleSource.of for that campaign and goes to
 * the Firebase, Facebook and Amplitude group.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.subscription.PromoCampaign

class PromoViewShowEvent(sale: PromoCampaign)
    : ExtendedEvent(
    "promo_view_show",
    SaleSource.of(sale),
    ProviderGroups.instance.firebaseFacebookAmplitudeProviders
)

/*
 * Turns a promo campaign into a one-entry source map holding a short code, e.g. CYBER_MONDAY gives
 * source=cm.
 */
package com.seltatia.analytics2

import com.seltatia.subscription.PromoCampaign

object SaleSource {

    fun of(campaign: PromoCampaign): HashMap<String, String> =
            hashMapOf("source" to when (campaign) {
                PromoCampaign.BLACK_FRIDAY -> "bf"
                PromoCampaign.CYBER_MONDAY -> "cm"
                PromoCampaign.XMAS -> "xmas"
                PromoCampaign.NONE -> "none"
            })
}

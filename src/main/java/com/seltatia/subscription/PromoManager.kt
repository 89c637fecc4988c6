/*
 * Turns a remotely configured number into a promo campaign and decides whether the promo paywall
 * should show. Each decision also updates a checked mark stored in preferences. The remote value
 * is read again on every access, so a change to the config takes effect on the next call.
 */
package com.seltatia.subscription

import com.seltatia.config.RemoteConfigManager
import com.seltatia.android.preferences.JsonPreferences
import javax.inject.Inject

class PromoManager @Inject constructor(
        private val preferenceCache: JsonPreferences,
        private val dynamicConstantsProvider: RemoteConfigManager
) {
    /**
     * Only 1, 2 and 3 map to a campaign; 0, negative or any other value gives NONE.
     */
    private val promoPaywallFlag: Long
        get() = dynamicConstantsProvider.getLong("is_promo_paywall_enabled_android")

    /**
     * The mark is persisted in preferences, so it survives restarts and defaults to false when it
     * has never been set.
     */
    private var isPromoChecked: Boolean
        get() = preferenceCache.getBoolean(PREF_IS_CHECKED_PROMO, false)
        set(checked) {
            preferenceCache.putBoolean(PREF_IS_CHECKED_PROMO, checked)
        }

    val campaign: PromoCampaign
        get() = when (promoPaywallFlag) {
            0x1L -> PromoCampaign.BLACK_FRIDAY
            0x2L -> PromoCampaign.CYBER_MONDAY
            0x3L -> PromoCampaign.XMAS
            else -> PromoCampaign.NONE
        }

    // While a campaign is active, the first call only marks the promo as checked;
    // later calls return true. Without a campaign the mark is reset.
    fun shouldShowPaywall(): Boolean {
        // With the flag at 2 (CYBER_MONDAY), the first call stores true and returns false, and the
        // second call returns true.
        return if (campaign != PromoCampaign.NONE) {
            if (isPromoChecked) true else {
                isPromoChecked = true
                false
            }
        } else {
            // The reset means that if the flag goes to 0 and later to 3, the first call under the
            // new campaign again returns false.
            isPromoChecked = false
            false
        }
    }

    companion object {
        private const val PREF_IS_CHECKED_PROMO = "PREF_IS_CHECKED_PROMO"
    }

}

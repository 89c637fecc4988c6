/*
 * Logs settings-screen taps as fixed-name ExtendedEvents through logWithMetadata. Only the
 * subscription and delete-data taps name the Firebase, Facebook and Amplitude group, and the rest
 * use ExtendedEvent's default targets.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups

object SettingsEvents {
    /**
     * Returns the object itself, so code that goes through instance reaches the same methods as
     * code that calls SettingsEvents directly.
     */
    val instance get() = this

    fun logSubscriptionTap() {
        ExtendedEvent("settings_subscription_tap", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logRateTap() {
        ExtendedEvent("settings_rate_tap").logWithMetadata()
    }

    fun logShareTap() {
        ExtendedEvent("settings_share_tap").logWithMetadata()
    }

    fun logWebTap() {
        ExtendedEvent("settings_web_tap").logWithMetadata()
    }

    fun logFeedbackTap() {
        ExtendedEvent("settings_feedback_tap").logWithMetadata()
    }

    fun logLegalTermsTap() {
        ExtendedEvent("settings_legal_terms_tap").logWithMetadata()
    }

    fun logLegalPrivacyTap() {
        ExtendedEvent("settings_legal_privacy_tap").logWithMetadata()
    }

    fun logLegalDeleteDataTap() {
        ExtendedEvent("settings_legal_delete_data_tap", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }
}

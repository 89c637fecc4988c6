/*
 * Logs the first two onboarding screens as shown. Each call sends a fixed event name to the
 * Firebase, Facebook and Amplitude group.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups

object OnboardingEvents {

    fun trackOnboardingStep1Shown() {
        ExtendedEvent(
            name = "onboarding_step1_show",
            providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders
        ).logWithMetadata()
    }

    fun trackOnboardingStep2Shown() {
        ExtendedEvent(
            name = "onboarding_step2_show",
            providerGroups = ProviderGroups.instance.firebaseFacebookAmplitudeProviders
        ).logWithMetadata()
    }
}

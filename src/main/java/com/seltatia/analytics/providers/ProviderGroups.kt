package com.seltatia.analytics.providers

object ProviderGroups {
    val instance get() = this

    /**
     * No targets of its own: the event goes to AppAnalytics' default targets.
     */
    fun defaultProviders() = emptyList<String>()

    /**
     * These strings match the name values of AmplitudeProvider and AppsFlyerProvider.
     */
    val firebaseProviders = listOf("firebase")
    val firebaseFacebookProviders = listOf("firebase", "facebook")
    /**
     * Gives firebase, facebook, amplitude.
     */
    val firebaseFacebookAmplitudeProviders = firebaseFacebookProviders + "amplitude"
    /**
     * Gives firebase, facebook, appsflyer, amplitude.
     */
    val allProviders = firebaseFacebookProviders + "appsflyer" + "amplitude"
}

/*
 * Logs purchase-screen actions and billing outcomes as ExtendedEvents. Screen taps use fixed
 * names, while logPurchaseResult turns a BillingClient response code into an event name, a
 * provider group and a details map, and adds readable error text from errorMessage for failures.
 */
package com.seltatia.analytics2

import com.android.billingclient.api.BillingClient
import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups
import com.seltatia.subscription.billing.BillingManager.SubscriptionPeriod
import java.util.Locale

object PurchaseEvents {

    fun logViewShow(source: EntryPoint) {
        // The entry point's enum name is lowercased with Locale.US so the sent value does not
        // change with the device language.
        ExtendedEvent("purchase_view_show", mapOf("source" to source.name.lowercase(Locale.US)), ProviderGroups.allProviders).logWithMetadata()
    }

    fun logCloseTap() {
        ExtendedEvent("purchase_close_tap", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logMonthlyTap() {
        ExtendedEvent("purchase_monthly_tap", providerGroups = ProviderGroups.allProviders).logWithMetadata()
    }

    fun logAnnualTap() {
        ExtendedEvent("purchase_annual_tap", providerGroups = ProviderGroups.allProviders).logWithMetadata()
    }

    fun logTrialTap() {
        ExtendedEvent("purchase_trial_tap", providerGroups = ProviderGroups.allProviders).logWithMetadata()
    }

    fun logTermsTap() {
        ExtendedEvent("purchase_terms_tap").logWithMetadata()
    }

    fun logPolicyTap() {
        ExtendedEvent("purchase_policy_tap").logWithMetadata()
    }

    fun logPurchaseResult(result: Int, period: SubscriptionPeriod, isTrial: Boolean) {
        // OK goes to every provider as purchase_success, USER_CANCELED goes to Firebase, Facebook
        // and Amplitude as purchase_cancel, and any other code goes to Firebase and Facebook only
        // as purchase_error.
        val (event, provider) = when (result) {
            BillingClient.BillingResponse.OK -> "purchase_success" to ProviderGroups.allProviders
            BillingClient.BillingResponse.USER_CANCELED -> "purchase_cancel" to ProviderGroups.firebaseFacebookAmplitudeProviders
            else -> "purchase_error" to ProviderGroups.firebaseFacebookProviders
        }

        // Every outcome records the subscription period, lowercased the same way as the source
        // above.
        val details = mutableMapOf("subscription" to period.name.lowercase(Locale.US))

        // A second branch on the same code adds outcome-specific detail: is_trial as true or false
        // on success, nothing on cancel, and error text otherwise. For example, ITEM_UNAVAILABLE
        // gives purchase_error with subscription and error=Requested product is not available for
        // purchase.
        when (result) {
            BillingClient.BillingResponse.OK -> details["is_trial"] = isTrial.toString()
            BillingClient.BillingResponse.USER_CANCELED -> {}
            else -> details["error"] = errorMessage(result)
        }

        ExtendedEvent(event, details, provider).logWithMetadata()
    }

    /**
     * Maps a billing response code to fixed readable text, and any code not listed, such as OK,
     * yields Something unknown.
     */
    private fun errorMessage(result: Int) = when (result) {
        BillingClient.BillingResponse.ITEM_ALREADY_OWNED -> "Failure to purchase since item is already owned"
        BillingClient.BillingResponse.DEVELOPER_ERROR -> "Invalid arguments provided to the API"
        BillingClient.BillingResponse.ERROR -> "Fatal error during the API action"
        BillingClient.BillingResponse.FEATURE_NOT_SUPPORTED -> "Requested feature is not supported by Play Store on the current device."
        BillingClient.BillingResponse.ITEM_NOT_OWNED -> "Failure to consume since item is not owned"
        BillingClient.BillingResponse.ITEM_UNAVAILABLE -> "Requested product is not available for purchase"
        BillingClient.BillingResponse.SERVICE_DISCONNECTED -> "Play Store service is not connected now - potentially transient state."
        BillingClient.BillingResponse.SERVICE_UNAVAILABLE -> "Network connection is down"
        BillingClient.BillingResponse.BILLING_UNAVAILABLE -> "Billing API version is not supported for the type requested"
        BillingClient.BillingResponse.USER_CANCELED -> "User pressed back or canceled a dialog."
        else -> "Something unknown"
    }
}

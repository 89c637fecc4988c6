/*
 * Logs library-screen actions as fixed-name ExtendedEvents through logWithMetadata, some with one
 * detail taken from a nullable argument. Opening, favorites, collections and style-add taps name
 * the Firebase, Facebook and Amplitude group, and the rest use ExtendedEvent's default targets.
 */
package com.seltatia.analytics2

import com.seltatia.analytics3.ExtendedEvent
import com.seltatia.analytics.providers.ProviderGroups

object LibraryEvents {
    /**
     * Returns the object itself, so code that goes through instance reaches the same methods as
     * code that calls LibraryEvents directly.
     */
    val instance get() = this

    fun logOpen() {
        ExtendedEvent("library_open", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logFavoritesTap() {
        ExtendedEvent("library_favorites_tap", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logFavoritesRemovedListTap() {
        ExtendedEvent("library_favorites_removed_list_tap").logWithMetadata()
    }

    fun logCollectionsTap() {
        ExtendedEvent("library_collections_tap", providerGroups = ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logCollectionSeeMoreTap(collection: String?) {
        // A null collection is sent as unknown, so the key is always present, e.g. null gives
        // collection=unknown.
        ExtendedEvent("library_collection_seemore_tap", mapOf("collection" to (collection ?: "unknown")), ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logStyleRemove(styleCode: String?) {
        // Applies the same null-to-unknown rule under the style key, but removal uses default
        // targets, unlike the two add events.
        ExtendedEvent("library_style_remove", mapOf("style" to (styleCode ?: "unknown"))).logWithMetadata()
    }

    fun logStyleAddFree(styleCode: String?) {
        ExtendedEvent("library_style_add_free", mapOf("style" to (styleCode ?: "unknown")), ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logStyleAddPremium(styleCode: String?) {
        ExtendedEvent("library_style_add_premium", mapOf("style" to (styleCode ?: "unknown")), ProviderGroups.firebaseFacebookAmplitudeProviders).logWithMetadata()
    }

    fun logCloseTap() {
        ExtendedEvent("library_close_tap").logWithMetadata()
    }
}

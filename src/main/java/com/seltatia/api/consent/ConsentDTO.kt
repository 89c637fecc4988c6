/*
 * Consent body: the Kotlin property consent_type is sent under the key type, alongside value.
 */
package com.seltatia.api.consent

import com.google.gson.annotations.SerializedName

data class ConsentDTO(
        @SerializedName("type")
        private val consent_type: String,
        @SerializedName("value")
        private val value: String
)

/*
 * Device identifiers that Gson serializes under the keys anon_id and adv_id; both must be non-null
 * strings.
 */
package com.seltatia.api.device

import com.google.gson.annotations.SerializedName

data class DeviceInfoDto(
        @SerializedName("anon_id")
        private val anonId: String,
        @SerializedName("adv_id")
        private val adv_id: String
)

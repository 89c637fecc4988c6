/*
 * Push registration body that pairs a device_id with its token; both are required non-null
 * strings.
 */
package com.seltatia.api.push

import com.google.gson.annotations.SerializedName

data class SendPushTokenRequest(
        @SerializedName("device_id")
        private val deviceId: String,
        @SerializedName("token")
        private val token: String
)

/*
 * Holds a purchase event's device identifiers, app, price with currency, and subscription token,
 * which Gson writes as a JSON body under the snake_case keys given in each annotation.
 */
package com.seltatia.api.appsflyer

import com.google.gson.annotations.SerializedName

/**
 * The properties are private with no getters, so their values are read only through Gson's
 * reflective field access.
 */
class AppsFlyerEvent(
        @SerializedName("device_id")
        private val deviceId: String,
        @SerializedName("appsflyier_id")
        private val appsflyerId: String,
        @SerializedName("adid")
        private val adid: String,
        @SerializedName("app")
        private val app: String,
        @SerializedName("price")
        private val price: Float,
        @SerializedName("currency")
        private val currency: String,
        @SerializedName("android_id")
        private val androidId: String,
        @SerializedName("package_name")
        private val packageName: String,
        @SerializedName("subscription_id")
        private val subscriptionId: String,
        @SerializedName("token")
        private val token: String
)

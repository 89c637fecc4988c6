package com.seltatia.config

import com.squareup.moshi.Json

/**
 * Both fields may be null; ConfigSync treats a missing feedOff as true.
 */
class ConfigResponse {
    @Json(name = "feed_off")
    val feedOff: Boolean? = null

    @Json(name = "subscriptions")
    val subscriptions: List<Subscription>? = null
}

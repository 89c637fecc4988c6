/*
 * Moshi model of the /config response; both fields stay null unless present.
 */
package com.seltatia.config

import com.squareup.moshi.Json

class ConfigResponse {
    @field:Json(name = "feed_off")
    val feedOff: Boolean? = null

    @field:Json(name = "subscriptions")
    val subscriptions: List<Subscription>? = null
}

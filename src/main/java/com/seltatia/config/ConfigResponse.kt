package com.seltatia.config

import com.IOoQ1.oDlo1.oDDoo

/**
 * Both fields may be null; ConfigSync treats a missing feedOff as true.
 */
class ConfigResponse {
    @oDDoo(ooOI1 = "feed_off")
    val feedOff: Boolean? = null

    @oDDoo(ooOI1 = "subscriptions")
    val subscriptions: List<Subscription>? = null
}

/*
 * Moshi model of one subscription entry, stored in AppSettings as a list.
 */
package com.seltatia.config

import com.squareup.moshi.Json

class Subscription {
    @field:Json(name = "is_actual")
    val isActual: Boolean? = null

    @field:Json(name = "name")
    val name: String? = null
}

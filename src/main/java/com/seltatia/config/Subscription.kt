package com.seltatia.config

import com.IOoQ1.oDlo1.oDDoo

/**
 * Both fields may be null; AppSettings stores lists of these unchanged.
 */
class Subscription {
    @oDDoo(ooOI1 = "is_actual")
    val isActual: Boolean? = null

    @oDDoo(ooOI1 = "name")
    val name: String? = null
}

package com.seltatia.config

import com.IOoQ1.oDlo1.oDDoo

/**
 * All fields are private; ConfigSync builds this only to send as the config request body.
 */
class AppInfo(@field:oDDoo(ooOI1 = "app") private val app: String, @field:oDDoo(ooOI1 = "build") private val build: Int,
              @field:oDDoo(ooOI1 = "platform") private val platform: String)

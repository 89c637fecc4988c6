/*
 * Request body for ConfigApi.fetchConfig, which Moshi maps to app, build and platform.
 */
package com.seltatia.config

import com.squareup.moshi.Json

class AppInfo(@field:Json(name = "app") private val app: String, @field:Json(name = "build") private val build: Int,
              @field:Json(name = "platform") private val platform: String)

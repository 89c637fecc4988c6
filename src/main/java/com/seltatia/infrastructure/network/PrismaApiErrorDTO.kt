/*
 * Error body of a failed API call, read by Moshi; status stays private, while error and code go
 * into ApiException.
 */
package com.seltatia.infrastructure.network

import com.squareup.moshi.Json

data class PrismaApiErrorDTO(
        @field:Json(name = "status") private val status: String? = null,
        @field:Json(name = "error") val error: String? = null,
        @field:Json(name = "code") val code: Int = 0
)

/*
 * Request body carrying a single email address under the email key.
 */
package com.seltatia.api.download

import com.google.gson.annotations.SerializedName

data class DownloadRequest(
        @SerializedName("email")
        private val email: String
)

/*
 * Request body naming one user to block, sent under the block_user_id key.
 */
package com.seltatia.api.blocking

import com.google.gson.annotations.SerializedName

data class BlockProfileDto(
        @SerializedName("block_user_id")
        private val userId: String
)

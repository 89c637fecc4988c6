/*
 * Wraps the list of blocked users; it is null when the response omits the blocked key.
 */
package com.seltatia.api.blocking

import com.google.gson.annotations.SerializedName

data class BlockedUsersResponseDto(
        @SerializedName("blocked")
        val blocked: List<BlockedUserDto>?
)

/*
 * One blocked user entry; every field is nullable because Gson leaves missing keys as null.
 */
package com.seltatia.api.blocking

import com.google.gson.annotations.SerializedName

data class BlockedUserDto(
        @SerializedName("id")
        val id: String?,
        @SerializedName("image_url")
        val imageUrl: String?,
        @SerializedName("username")
        val username: String?
)

/*
 * Gson fills blocks through reflection, and it stays null when the key is missing.
 */
package com.seltatia.api.library

import com.google.gson.annotations.SerializedName

class LibraryBlocksResponse {

    @SerializedName("blocks")
    val blocks: List<LibraryBlockDto>? = null

}

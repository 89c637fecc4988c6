/*
 * Body for PUT /library/styles, serialized as an ids array of strings.
 */
package com.seltatia.api.library

import com.google.gson.annotations.SerializedName

class StyleIdsRequest(
        @SerializedName("ids")
        private val ids: MutableList<String>
)

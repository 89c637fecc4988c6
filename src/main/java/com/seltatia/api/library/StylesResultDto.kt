/*
 * Response of GET /library/styles; result is null when the key is absent.
 */
package com.seltatia.api.library

import com.google.gson.annotations.SerializedName
import com.seltatia.model.Model

class StylesResultDto {

    @SerializedName("result")
    val result: List<Model>? = null

}

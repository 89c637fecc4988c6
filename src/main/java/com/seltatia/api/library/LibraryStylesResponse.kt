/*
 * Response of the deleted-styles endpoint; styles stays null when the JSON has no styles key.
 */
package com.seltatia.api.library

import com.google.gson.annotations.SerializedName
import com.seltatia.model.Model

class LibraryStylesResponse {

    @SerializedName("styles")
    val styles: List<Model>? = null

}

/*
 * Describes one Moshi-mapped item whose constructor parameters take snake_case JSON names such as
 * image_url and can_segm. Nullable types mark fields the payload may omit. id, artwork, model,
 * image_url, model_offline and paid are declared non-null, and promo reuses NotificationDto for a
 * nested object.
 */
package com.seltatia.model

import com.squareup.moshi.Json
import com.seltatia.api.library.NotificationDto

class Model(@field:Json(name = "id") val id: String, @field:Json(name = "artwork") val artwork: String,
            @field:Json(name = "description") val description: String?, @field:Json(name = "model") val model: String,
            @field:Json(name = "image_url") val imageUrl: String, @field:Json(name = "image_url_set") val imageUrlSet: List<String>?,
            @field:Json(name = "model_offline") val modelOffline: String, @field:Json(name = "model_offline_url_set") val modelOfflineUrlSet: List<String>?,
            @field:Json(name = "promo") val promo: NotificationDto?, @field:Json(name = "watermark") val watermark: String?,
            @field:Json(name = "can_segm") val canSegm: Boolean?, @field:Json(name = "can_blend") val canBlend: Boolean?,
            @field:Json(name = "codes") val codes: List<String>?, @field:Json(name = "can_add") val canAdd: Boolean?,
            @field:Json(name = "paid") val paid: Boolean)

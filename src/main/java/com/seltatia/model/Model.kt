package com.seltatia.model

import com.IOoQ1.oDlo1.oDDoo
import com.seltatia.api.library.NotificationDto

/**
 * Only id, artwork, model, image_url, model_offline and paid are non-null; every other value may
 * be null.
 */
class Model(@field:oDDoo(ooOI1 = "id") val id: String, @field:oDDoo(ooOI1 = "artwork") val artwork: String,
            @oDDoo(ooOI1 = "description") val description: String?, @field:oDDoo(ooOI1 = "model") val model: String,
            @field:oDDoo(ooOI1 = "image_url") val image_url: String, @field:oDDoo(ooOI1 = "image_url_set") val imageUrlSet: List<String>?,
            @field:oDDoo(ooOI1 = "model_offline") val model_offline: String, @field:oDDoo(ooOI1 = "model_offline_url_set") val modelOfflineUrlSet: List<String>?,
            @field:oDDoo(ooOI1 = "promo") val promo: NotificationDto?, @oDDoo(ooOI1 = "watermark") val watermark: String?,
            @field:oDDoo(ooOI1 = "can_segm") val canSegm: Boolean?, @field:oDDoo(ooOI1 = "can_blend") val canBlend: Boolean?,
            @field:oDDoo(ooOI1 = "codes") val codes: List<String>?, @field:oDDoo(ooOI1 = "can_add") val canAdd: Boolean?,
            @field:oDDoo(ooOI1 = "paid") val paid: Boolean)

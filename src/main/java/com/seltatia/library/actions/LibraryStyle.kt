/*
 * A serializable style entry whose identity is its id alone: equals and hashCode look only at id,
 * so two entries with the same id but different fields count as equal in lists, sets and maps. A
 * companion factory builds a fixed placeholder entry that has no images or offline model and
 * allows blending. The helper methods derive flags from the nullable fields.
 */
package com.seltatia.library.actions

import java.io.Serializable

class LibraryStyle(
    val id: String,
    val artwork: String?,
    val description: String?,
    val model: String?,
    val imageUrl: String?,
    val fallbackImages: List<String>?,
    val modelOffline: String?,
    val modelOfflineUrlSet: List<String>?,
    val promo: Promo?,
    val watermark: String?,
    val canSegmentate: Boolean,
    val canBlend: Boolean,
    val codes: List<String>?,
    val canAdd: Boolean,
    val paid: Boolean?
) : Serializable {

    companion object {
        fun createNoStyle() = LibraryStyle(
            id = "00000000-0000-0000-0000-000000000000",
            artwork = "No style",
            description = "",
            model = "empty_no_style",
            imageUrl = null,
            fallbackImages = null,
            modelOffline = null,
            modelOfflineUrlSet = null,
            promo = null,
            watermark = null,
            canSegmentate = false,
            canBlend = true,
            codes = null,
            canAdd = false,
            paid = false
        )
    }

    val artworkText: String?
        get() = artwork

    val styleId: String
        get() = id

    /**
     * True only when codes holds the exact string "daily"; a null codes list gives false.
     */
    fun isDaily() = codes?.contains("daily") ?: false

    /**
     * Both a null and an empty modelOffline give false.
     */
    fun hasModelOffline() = modelOffline != null && modelOffline.isNotEmpty()

    fun hasPromo() = promo != null

    /**
     * Compares only id, so list removal by value finds any entry with the same id. Other types
     * fall through to reference equality, which is false for them.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is LibraryStyle) other.id == id else super.equals(other)
    }

    /**
     * Hashes only id so that it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "LibraryStyle(id=$id, artwork=$artwork, description=$description, model=$model, imageUrl=$imageUrl, fallbackImages=$fallbackImages, modelOffline=$modelOffline, modelOfflineUrlSet=$modelOfflineUrlSet, promo=$promo, watermark=$watermark, canSegmentate=$canSegmentate, canBlend=$canBlend, codes=$codes, canAdd=$canAdd, paid=$paid)"
    }

}

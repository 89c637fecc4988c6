/*
 * Translates API records (LibraryBlocksResponse, LibraryBlockDto, Model, NotificationDto) into
 * LibraryBlock and LibraryStyle and back. Reading goes from blocks to styles to promos. Writing
 * replaces null text fields with empty strings, so a style written and then read again has ""
 * where it had null.
 */
package com.seltatia.library.actions

import com.seltatia.api.library.LibraryBlockDto
import com.seltatia.api.library.LibraryBlocksResponse
import com.seltatia.model.Model

object StyleMapper {
    fun toLibraryBlock(block: LibraryBlockDto) = LibraryBlock(
        id = block.id,
        name = block.name,
        styles = block.styles.map { toLibraryStyle(it) },
    )

    /**
     * Missing canSegm, canBlend or canAdd becomes false, while paid passes through and may stay
     * null.
     */
    fun toLibraryStyle(model: Model) = LibraryStyle(
        id = model.id,
        artwork = model.artwork,
        description = model.description,
        model = model.model,
        imageUrl = model.imageUrl,
        fallbackImages = model.imageUrlSet,
        modelOffline = model.modelOffline,
        modelOfflineUrlSet = model.modelOfflineUrlSet,
        promo = model.promo?.let { toLibraryPromo(it) },
        watermark = model.watermark,
        canSegmentate = model.canSegm ?: false,
        canBlend = model.canBlend ?: false,
        codes = model.codes,
        canAdd = model.canAdd ?: false,
        paid = model.paid
    )

    /**
     * A null paid becomes false, so a style with unknown paid status is written back as not paid.
     */
    fun toApiStyle(style: LibraryStyle) = Model(
        id = style.id,
        artwork = style.artwork ?: "",
        description = style.description,
        model = style.model ?: "",
        imageUrl = style.imageUrl ?: "",
        imageUrlSet = style.fallbackImages,
        modelOffline = style.modelOffline ?: "",
        modelOfflineUrlSet = style.modelOfflineUrlSet,
        promo = style.promo?.let { toApiPromo(it) },
        watermark = style.watermark,
        canSegm = style.canSegmentate,
        canBlend = style.canBlend,
        codes = style.codes,
        canAdd = style.canAdd,
        paid = style.paid ?: false
    )

    /**
     * A null blocks list throws NullPointerException rather than giving an empty list.
     */
    fun toLibraryBlocks(response: LibraryBlocksResponse): List<LibraryBlock> {
        return response.blocks!!.map { toLibraryBlock(it) }
    }

    fun toApiStyles(styles: List<LibraryStyle>): List<Model> {
        return styles.map { toApiStyle(it) }
    }
}

/*
 * Converts promo data field by field between the API's NotificationDto and Promo. The snake_case
 * DTO names map to camelCase, and icon_url maps to icon.
 */
package com.seltatia.library.actions

import com.seltatia.api.library.NotificationDto

fun toLibraryPromo(notification: NotificationDto) = Promo(
    id = notification.id,
    icon = notification.icon_url,
    title = notification.title,
    message = notification.message,
    actionTitle = notification.action_title,
    actionUrl = notification.action_url,
    permalink = notification.permalink
)

/**
 * The inverse of toLibraryPromo; a round trip keeps all seven fields unchanged.
 */
fun toApiPromo(promo: Promo) = NotificationDto(
    id = promo.id,
    action_title = promo.actionTitle,
    action_url = promo.actionUrl,
    icon_url = promo.icon,
    title = promo.title,
    message = promo.message,
    permalink = promo.permalink
)

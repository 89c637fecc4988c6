package com.seltatia.library.actions

import com.seltatia.api.library.NotificationDto

/**
 * iconUrl maps to icon, and toApiPromo maps it back, so a round trip keeps every field.
 */
fun toLibraryPromo(notification: NotificationDto) = Promo(
    id = notification.id,
    icon = notification.iconUrl,
    title = notification.title,
    message = notification.message,
    actionTitle = notification.actionTitle,
    actionUrl = notification.actionUrl,
    permalink = notification.permalink
)

fun toApiPromo(promo: Promo) = NotificationDto(
    id = promo.id,
    actionTitle = promo.actionTitle,
    actionUrl = promo.actionUrl,
    iconUrl = promo.icon,
    title = promo.title,
    message = promo.message,
    permalink = promo.permalink
)

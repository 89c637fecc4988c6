/*
 * Notification payload with a title, message, icon URL, action button title and URL, and
 * permalink. The properties are non-null in Kotlin, but Gson's reflective parsing can still leave
 * them null when a key is absent, so reading them can fail at runtime.
 */
package com.seltatia.api.library

import com.google.gson.annotations.SerializedName

class NotificationDto(
        @SerializedName("id")
        val id: String,
        @SerializedName("action_title")
        val action_title: String,
        @SerializedName("action_url")
        val action_url: String,
        @SerializedName("icon_url")
        val icon_url: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("permalink")
        val permalink: String
)

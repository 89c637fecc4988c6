/*
 * Builds the sharing_screen_open event with style_name and content_type parameters through a
 * companion factory, because the constructor is private.
 */
package com.seltatia.analytics.events.sharing

import com.seltatia.analytics.events.content.ContentType
import com.seltatia.analytics3.ExtendedEvent
import java.util.HashMap

class SharingScreenEvent private constructor(map: Map<String, String>) : ExtendedEvent("sharing_screen_open", map) {

    companion object Builder {

        fun createSharingEvent(styleName: String, contentType: ContentType): SharingScreenEvent {
            val params = HashMap<String, String>()
            params["style_name"] = styleName
            // The enum name is lowercased, so PHOTO is sent as photo.
            params["content_type"] = contentType.name.toLowerCase()
            return SharingScreenEvent(params)
        }
    }
}

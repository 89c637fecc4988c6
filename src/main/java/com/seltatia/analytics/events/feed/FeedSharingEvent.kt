/*
 * Builds the sharing_screen_to_feed event through companion factories. Each factory fills a string
 * map and passes it to the private constructor, which hands it to ExtendedEvent.
 */
package com.seltatia.analytics.events.feed

import com.seltatia.analytics.events.content.ContentType
import com.seltatia.analytics3.ExtendedEvent
import java.util.HashMap

class FeedSharingEvent private constructor(map: Map<String, String>) : ExtendedEvent("sharing_screen_to_feed", map) {

    companion object Builder {

        fun createFeedEvent(styleName: String, contentType: ContentType, totalDurationExportInSeconds: Int): FeedSharingEvent {
            val params = HashMap<String, String>()
            params["style_name"] = styleName
            params["content_type"] = contentType.name.toLowerCase()
            // The export duration in seconds is stored under the description key, so 12 is sent as
            // "12".
            params["description"] = totalDurationExportInSeconds.toString()
            return FeedSharingEvent(params)
        }

        fun createEmptyFeedEvent(): FeedSharingEvent {
            return FeedSharingEvent(HashMap())
        }
    }
}

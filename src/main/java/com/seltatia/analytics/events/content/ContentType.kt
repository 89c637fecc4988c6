/*
 * Content kinds whose lowercased names become content_type parameter values.
 */
package com.seltatia.analytics.events.content

enum class ContentType {
    PHOTO
}

/*
 * Moshi model of a user profile whose fields carry snake_case JSON names. Counters and flags start
 * at zero or false, and the remaining references start at null, so those initial values remain
 * whenever a key is missing. post_count is a Long, while the other counts are Int.
 */
package com.seltatia.model

import com.squareup.moshi.Json

class UserProfile {
    @field:Json(name = "follower_count")
    val followerCount = 0

    @field:Json(name = "is_follower")
    val isFollower = false

    @field:Json(name = "is_following")
    val isFollowing = false

    @field:Json(name = "banned")
    val banned = false

    @field:Json(name = "banned_posts")
    val bannedPosts = false

    @field:Json(name = "post_count")
    val postCount = 0L

    @field:Json(name = "following_count")
    val followingCount = 0

    @field:Json(name = "posts")
    val posts: kotlin.collections.List<com.seltatia.api.download.Post>? = null

    @field:Json(name = "id")
    val id: String? = null

    @field:Json(name = "username")
    val username: String? = null

    @field:Json(name = "image_url")
    val imageUrl: String? = null

    @field:Json(name = "image_url_set")
    val imageUrlSet: kotlin.collections.List<String>? = null

    @field:Json(name = "external_url")
    val externalUrl: String? = null
}

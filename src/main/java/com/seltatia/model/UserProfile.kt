package com.seltatia.model

import com.squareup.moshi.Json

/**
 * Counts start at zero and flags at false, while lists and strings start as null, so readers must
 * handle null for those.
 */
class UserProfile {
    @Json(name = "follower_count")
    val followerCount = 0

    @Json(name = "is_follower")
    val isFollower = false

    @Json(name = "is_following")
    val isFollowing = false

    @Json(name = "banned")
    val banned = false

    @Json(name = "banned_posts")
    val bannedPosts = false

    /**
     * Unlike the other counts, which are Int, this one is a Long.
     */
    @Json(name = "post_count")
    val postCount = 0L

    @Json(name = "following_count")
    val followingCount = 0

    @Json(name = "posts")
    val posts: kotlin.collections.List<com.seltatia.api.download.Post>? = null

    @Json(name = "id")
    val id: String? = null

    @Json(name = "username")
    val username: String? = null

    @Json(name = "image_url")
    val imageUrl: String? = null

    @Json(name = "image_url_set")
    val imageUrlSet: kotlin.collections.List<String>? = null

    @Json(name = "external_url")
    val externalUrl: String? = null
}

package com.seltatia.model

import com.IOoQ1.oDlo1.oDDoo

/**
 * Counts start at zero and flags at false, while lists and strings start as null, so readers must
 * handle null for those.
 */
class UserProfile {
    @oDDoo(ooOI1 = "follower_count")
    val followerCount = 0

    @oDDoo(ooOI1 = "is_follower")
    val isFollower = false

    @oDDoo(ooOI1 = "is_following")
    val isFollowing = false

    @oDDoo(ooOI1 = "banned")
    val banned = false

    @oDDoo(ooOI1 = "banned_posts")
    val bannedPosts = false

    /**
     * Unlike the other counts, which are Int, this one is a Long.
     */
    @oDDoo(ooOI1 = "post_count")
    val postCount = 0L

    @oDDoo(ooOI1 = "following_count")
    val followingCount = 0

    @oDDoo(ooOI1 = "posts")
    val posts: kotlin.collections.List<com.seltatia.api.download.Post>? = null

    @oDDoo(ooOI1 = "id")
    val id: String? = null

    @oDDoo(ooOI1 = "username")
    val username: String? = null

    @oDDoo(ooOI1 = "image_url")
    val imageUrl: String? = null

    @oDDoo(ooOI1 = "image_url_set")
    val imageUrlSet: kotlin.collections.List<String>? = null

    @oDDoo(ooOI1 = "external_url")
    val externalUrl: String? = null
}

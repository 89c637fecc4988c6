/*
 * Keeps a per-id override of like state and count. Reads fall back to the item's own fields until
 * putLikeStatus stores a snapshot, and clear drops every override.
 */
package com.seltatia.feed.likes.cache

import com.seltatia.feed.model.FeedItem

class LikeStatusCache {

    private val likeStatuses = HashMap<String, LikeStatus>()

    fun isLiked(feedPost: FeedItem) = if (likeStatuses.containsKey(feedPost.id))
        likeStatuses[feedPost.id]!!.like else feedPost.liked

    fun getLikeCount(feedPost: FeedItem) = if (likeStatuses.containsKey(feedPost.id))
        likeStatuses[feedPost.id]!!.count else feedPost.likesCount

    fun putLikeStatus(feedPost: FeedItem) {
        likeStatuses[feedPost.id] = LikeStatus(feedPost.liked, feedPost.likesCount)
    }

    fun clear() {
        likeStatuses.clear()
    }

    data class LikeStatus(
            val like: Boolean,
            val count: Int
    )
}

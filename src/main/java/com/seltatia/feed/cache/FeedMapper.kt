/*
 * Converts download-API post DTOs into FeedItem models. Every entry point ends in fromPost:
 * fromPage unwraps a page and goes through fromList, which maps each post in turn, while
 * fromResponse wraps one post in a one-element list. The object holds no state, so calls need no
 * order.
 */
package com.seltatia.feed.cache

import com.seltatia.api.download.Post
import com.seltatia.api.download.PostPage
import com.seltatia.api.download.PostResponse
import com.seltatia.feed.model.FeedItem
import com.seltatia.library.actions.LibraryStyle
import com.seltatia.library.actions.StyleMapper
import com.seltatia.profile.user.ProfileMapper
import timber.log.Timber

object FeedMapper {

    fun fromPage(responseDTO: PostPage): List<FeedItem> {
        return fromList(responseDTO.posts)
    }

    /**
     * Unlike fromList, an exception from fromPost reaches the caller here instead of being logged.
     */
    fun fromResponse(responseDTO: PostResponse): List<FeedItem> {
        val result = ArrayList<FeedItem>(1)
        result.add(fromPost(responseDTO.post))
        return result
    }

    /**
     * A null list gives an empty list. A post whose mapping throws is logged and skipped, so three
     * posts with one bad post give two items in their original order.
     */
    fun fromList(list: List<Post>?): List<FeedItem> {
        list?.let {
            val result = ArrayList<FeedItem>(it.size)
            it.forEach {
                try {
                    result.add(FeedMapper.fromPost(it))
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            return result
        }

        return emptyList()
    }

    fun fromPost(feedPostDTO: Post): FeedItem {
        return FeedItem(
                feedPostDTO.id,
                ProfileMapper.fromApiUser(feedPostDTO.user),
                feedPostDTO.imageUrl,
                feedPostDTO.imageUrlSet,
                feedPostDTO.externalUrl,
                feedPostDTO.title,
                // A post without a style carries the empty style, as the post rows expect.
                feedPostDTO.style?.let { StyleMapper.toLibraryStyle(it) } ?: LibraryStyle.createNoStyle(),
                feedPostDTO.likeCount,
                feedPostDTO.commentCount,
                feedPostDTO.createdAt,
                feedPostDTO.liked,
                feedPostDTO.lat,
                feedPostDTO.lng,
                feedPostDTO.location,
                feedPostDTO.imageWidth,
                feedPostDTO.imageHeight
        )
    }
}

/*
 * Maps one fully set Post through FeedMapper.fromList and checks the feed item's fields. Most
 * checks cover the size query each image url gets: s=356 on the thumbnail, s=712 on the image set,
 * and w=1080 when size 1440 is requested.
 */
package com.seltatia.feed.cache

import com.seltatia.api.download.Post
import com.seltatia.model.Model
import com.seltatia.model.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedMapperTest {

    @Test
    fun aPostBecomesAFeedItemWithItsAuthorAndStyle() {
        val post = Post().apply {
            id = "p1"
            title = "caption"
            imageUrl = "http://img/p1"
            imageUrlSet = listOf("http://img/p1_small")
            externalUrl = "http://link/p1"
            // Takes fifteen positional arguments; only the id is checked below.
            style = Model("s1", "Artist", null, "model", "http://img/s1", null, "", null, null, null,
                null, null, null, null, false)
            // A blank profile, so the author's following count is 0 and following is false.
            user = UserProfile()
            createdAt = 5L
            likeCount = 3
            commentCount = 2
            liked = true
            lat = 1.0
            lng = 2.0
        }

        val item = FeedMapper.fromList(listOf(post)).single()

        assertEquals("p1", item.id)
        // the post's picture is the item's text; its link is the preview url and its caption the
        // original url, as the screens read them
        assertEquals("http://img/p1?s=356", item.thumbImageUrl)
        assertEquals(listOf("http://img/p1_small?s=712"), item.fullImageUrls)
        assertEquals("http://img/p1?w=1080", item.getImageUrlSized(1440))
        assertEquals("http://link/p1", item.externalUrl)
        assertEquals("caption", item.title)
        assertEquals("s1", item.style.id)
        // The like and comment counts carry over unchanged.
        assertEquals(3, item.likesCount)
        assertEquals(2, item.commentsCount)
        assertEquals(0, item.author.followingCount)
        assertFalse(item.author.following)
    }
}

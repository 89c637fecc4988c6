/*
 * Converts a likers page response into a LikersBlock. Each user goes through ProfileMapper, and
 * the total and anonymous like counts are copied unchanged.
 */
package com.seltatia.feed.likes.cache

import com.seltatia.api.download.LikersPage
import com.seltatia.feed.likes.model.LikersBlock
import com.seltatia.profile.user.ProfileMapper

object LikersMapper {

    fun toLikersBlock(postLikersResponseDTO: LikersPage): LikersBlock {
        val likers = postLikersResponseDTO.result.map { ProfileMapper.fromApiUser(it) }
        return LikersBlock(likers, postLikersResponseDTO.totalLikes, postLikersResponseDTO.anonLikes)
    }
}

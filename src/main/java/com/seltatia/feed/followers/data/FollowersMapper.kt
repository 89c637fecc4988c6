/*
 * Converts a followers API response into a FollowersPage keyed by user id; when ids repeat, the
 * last user wins.
 */
package com.seltatia.feed.followers.data

import com.seltatia.api.follow.FollowersResponse
import com.seltatia.feed.followers.model.FollowersPage
import com.seltatia.profile.user.ProfileMapper

object FollowersMapper {
    fun map(followersResponseDTO: FollowersResponse) =
        FollowersPage(
            followersResponseDTO.followers.associate { it.id to ProfileMapper.fromApiUser(it) }
        )
}

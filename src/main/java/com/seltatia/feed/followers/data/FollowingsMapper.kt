/*
 * Converts a followings API response into a FollowersSnapshot that maps each user id to its
 * profile; a repeated id keeps the last entry.
 */
package com.seltatia.feed.followers.data

import com.seltatia.api.follow.FollowingsResponse
import com.seltatia.feed.followers.model.FollowersSnapshot
import com.seltatia.profile.user.ProfileMapper

object FollowingsMapper {
    fun map(followingsResponseDTO: FollowingsResponse) =
        FollowersSnapshot(
            followingsResponseDTO.followings.associate { it.id to ProfileMapper.fromApiUser(it) }
        )
}

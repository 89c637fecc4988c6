/*
 * Maps two user-list response shapes to UserProfile lists. One reads the users field and the other
 * the result field, and each entry is converted in order by ProfileMapper.
 */
package com.seltatia.feed.suggested.data

import com.seltatia.api.download.SearchUsersResponse
import com.seltatia.api.download.UserListResponse
import com.seltatia.profile.model.UserProfile
import com.seltatia.profile.user.ProfileMapper

object SuggestedFriendMapper {

    fun toUserList(responseDTO: UserListResponse): List<UserProfile> {
        return responseDTO.users.map { ProfileMapper.fromApiUser(it) }
    }

    fun toUserList(responseDTO: SearchUsersResponse): List<UserProfile> {
        return responseDTO.result.map { ProfileMapper.fromApiUser(it) }
    }
}

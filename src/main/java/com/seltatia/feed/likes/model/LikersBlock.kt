/*
 * Holds a list of liker profiles with total and anonymous like counts.
 */
package com.seltatia.feed.likes.model

import com.seltatia.profile.model.UserProfile

data class LikersBlock(
        val likers: List<UserProfile>,
        val totalCount: Int,
        val anonCount: Int
)

/*
 * Fetches one page of blocked users from UserApi for PagedLoader, passing pageSize and offset in
 * that order.
 */
package com.seltatia.blocked

import com.seltatia.api.blocking.BlockedUserDto
import com.seltatia.api.blocking.UserApi
import com.seltatia.infrastructure.paging.PagedLoader
import java.io.IOException

class BlockedUsersPaginator(private val profileApi: UserApi) : PagedLoader<MutableList<BlockedUserDto>>(100) {
    @Throws(IOException::class)
    override fun fetchPage(offset: Int, pageSize: Int): MutableList<BlockedUserDto> {
        val request = profileApi.getBlockedUsers(pageSize, offset)
        // A null body or a null blocked field throws NullPointerException here.
        return request.execute().body()!!.blocked!!.toMutableList()
    }
}

/*
 * Gives injected callers a fresh binder for each kind of block reason.
 */
package com.seltatia.profile.blockedaccount

import javax.inject.Inject

class BlockReasonBinderFactory @Inject constructor() {

    fun createPostsReason(): PostsBlockedReasonBinder = PostsBlockedReasonBinder()

    fun createProfileReason(): ProfileBlockedReasonBinder = ProfileBlockedReasonBinder()

}

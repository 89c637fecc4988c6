/*
 * Builds FeedDetailItem rows. It pairs the per-post values passed to create with the services that
 * injection supplies once to the factory. Every item made by one factory instance gets the same
 * service instances, so any state those services hold is shared across rows.
 */
package com.seltatia.feed.detail.ui

import android.support.v4.app.FragmentActivity
import com.renrevo.imageloader.ImageLoader
import com.seltatia.feed.cache.FeedManager
import com.seltatia.feed.cache.FeedRepository
import com.seltatia.feed.cache.PostCache
import com.seltatia.feed.likes.cache.FeedLikeService
import com.seltatia.feed.likes.cache.LikeStatusCache
import com.seltatia.feed.model.FeedItem
import com.seltatia.infrastructure.device.DeviceInfo
import com.seltatia.login.accountkit.LoginService
import com.seltatia.profile.ui.ProfileNavigator
import com.seltatia.profile.user.UserProfileManager
import com.seltatia.widgets.recyclerview.ScrollToTopController
import javax.inject.Inject

class FeedDetailFactory @Inject constructor(
        private val imageLoader: ImageLoader,
        private val feedService: FeedRepository,
        private val feedShareService: FeedManager,
        private val feedLikeService: FeedLikeService,
        private val myProfileService: UserProfileManager,
        private val loginService: LoginService,
        private val profileRouter: ProfileNavigator,
        private val feedPostsRepository: PostCache,
        private val deviceInformationProvider: DeviceInfo,
        private val likesUpdatesService: LikeStatusCache
) {

    /**
     * Only the post, the scroll controller and the activity change from call to call. The named
     * arguments tie each dependency to its parameter by name, so reordering FeedDetailItem's
     * parameters cannot swap two values of the same type unnoticed.
     */
    fun create(feedPost: FeedItem, listDecorator: ScrollToTopController, activity: FragmentActivity) = FeedDetailItem(
            feedPost = feedPost,
            imageLoader = imageLoader,
            feedListDecorator = listDecorator,
            feedService = feedService,
            feedShareService = feedShareService,
            feedLikeService = feedLikeService,
            myProfileService = myProfileService,
            loginService = loginService,
            activity = activity,
            feedPostsRepository = feedPostsRepository,
            profileRouter = profileRouter,
            likesUpdatesService = likesUpdatesService,
            deviceInformationProvider = deviceInformationProvider
    )
}

/*
 * Chooses between the feed-less home screen and HomeActivity when building launch intents or
 * starting home, using one flag that is fixed when the router is constructed.
 */
package com.seltatia.main.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.seltatia.analytics.AppSettings
import com.seltatia.feed.FeedLockManager
import javax.inject.Inject

class HomeRouter @Inject constructor(
        feedLocker: FeedLockManager,
        configService: AppSettings) {

    // The feed-less home screen is used when the feed is locked or switched off by config
    private val noFeedMode = feedLocker.isFeedLocked() || configService.feedOff

    /**
     * Both branches add the push type to the intent; the feed-less branch stores it under the key
     * local_push_type.
     */
    fun createLocalPushIntent(context: Context, localPushType: String): Intent {
        return if (noFeedMode) {
            HomeNoFeedActivity.createLocalPushIntent(context, localPushType)
        } else {
            HomeActivity.createIntentWithLocalPush(context, localPushType)
        }
    }

    fun createIntent(context: Context): Intent {
        return if (noFeedMode) {
            HomeNoFeedActivity.createIntent(context)
        } else {
            HomeActivity.createIntent(context)
        }
    }

    fun start(activity: Activity) {
        if (noFeedMode) {
            HomeNoFeedActivity.start(activity)
        } else {
            HomeActivity.start(activity)
        }
    }
}

/*
 * Turns an incoming URI into an activity stack. It dispatches on the host, reads the post or user
 * from query parameters, and on a match starts the home screen plus the target screens in one
 * startActivities call, then finishes the calling activity. The Boolean return tells the caller
 * whether the link was consumed. Null URIs, unknown hosts and user links with neither an id nor a
 * username return false.
 */
package com.seltatia.deeplink

import android.app.Activity
import android.net.Uri
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity
import com.seltatia.feed.detail.ui.FeedSinglePostActivity
import com.seltatia.feed.likes.ui.PostLikesActivity
import com.seltatia.main.home.HomeRouter
import com.seltatia.profile.jobs.RedirectProfileIntentService
import com.seltatia.profile.ui.UserProfileActivity
import com.seltatia.util.NumberFormatter.isNullOrEmpty
import javax.inject.Inject

class DeepLinkRouter @Inject constructor(
        private val homeRouter: HomeRouter
) {
	fun handleDeepLink(activity: Activity, uri: Uri?): Boolean {
		if (uri == null) {
			return false
		} else if ("links.example" == uri.host) {
			return handleWebLink(activity, uri)
		} else if ("post" == uri.host) {
			val postId = uri.getQueryParameter("id")
			// The last intent ends up on top, so the likes screen shows with the post and home
			// below it, and Back walks down that stack.
			val intents = arrayOf(homeRouter.createIntent(activity),
					FeedSinglePostActivity.createIntent(activity, postId),
					PostLikesActivity.createIntent(activity, postId))
			activity.startActivities(intents)
			activity.finish()
			return true
		} else if ("user" == uri.host) {
			val userId = uri.getQueryParameter("id")
			// An id takes priority; a missing or empty id falls through to the username lookup.
			if (!isNullOrEmpty(userId)) {

				val intents = arrayOf(homeRouter.createIntent(activity),
						UserProfileActivity.createUserIdIntent(activity, userId))
				activity.startActivities(intents)
				activity.finish()
				return true
			}
			val username = uri.getQueryParameter("username")
			if (!isNullOrEmpty(username)) {
				// This path hands off to a service and leaves the calling activity running.
				RedirectProfileIntentService.start(activity, username)
				return true
			}
		} else if ("post-share" == uri.host) {
			val postId = uri.getQueryParameter("id")
			val intents = arrayOf(homeRouter.createIntent(activity),
					FeedSinglePostActivity.createIntent(activity, postId))
			activity.startActivities(intents)
			activity.finish()
			return true
		} else if ("comments" == uri.host) {
			val postId = uri.getQueryParameter("postId")
			val intents = arrayOf(homeRouter.createIntent(activity),
					FeedSinglePostActivity.createIntent(activity, postId),
					FeedItemCommentsActivity.createIntent(activity, postId))
			activity.startActivities(intents)
			activity.finish()
			return true
		}
		return false
	}

	private fun handleWebLink(activity: Activity, uri: Uri): Boolean {

		val strUri = uri.toString()
		if (strUri.startsWith("https://links.example/u/")) {
			val link = uri.lastPathSegment
			if (!isNullOrEmpty(link)) {
				val intents = arrayOf(homeRouter.createIntent(activity),
						UserProfileActivity.createUserIdIntent(activity, link))
				activity.startActivities(intents)
				activity.finish()
				return true
			}
		} else if (strUri.startsWith("https://links.example/p/")) {
			val link = uri.lastPathSegment
			if (!isNullOrEmpty(link)) {
				val intents = arrayOf(homeRouter.createIntent(activity),
						FeedSinglePostActivity.createIntent(activity, link))
				activity.startActivities(intents)
				activity.finish()
				return true
			}
		}

		return false
	}

    companion object
}

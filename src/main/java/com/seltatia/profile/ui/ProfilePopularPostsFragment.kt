/*
 * Shows a user's popular posts as a profile tab, feeding the base posts fragment from the
 * repository. newInstance puts the user id in the arguments, onCreate reads it, and onCreateView
 * inflates the discover layout, binds the views and injects the repository. Refresh, load-more and
 * detail opening all work on a category derived from the user id, so this tab's cached feed and
 * cursor stay apart from the plain user feed.
 */
package com.seltatia.profile.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.feed.cache.FeedRepository
import com.seltatia.feed.model.FeedItem
import com.seltatia.profile.ProfileComponent2
import javax.inject.Inject

class ProfilePopularPostsFragment : ProfileBasePostsFragment() {

    @Inject
    lateinit var feedService: FeedRepository

    lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId =  it.getString(ARG_USER_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.feed_discover_fragment, container, false)
        ButterKnife.bind(this, view)
        // feedService is injected only here, after inflation, so the request hooks below need
        // onCreateView to have run first.
        ProfileComponent2.builder().appComponent(PrismaApplication.getAppComponent(activity!!)).build().inject(this)
        return view
    }

    // Popular posts are kept under their own per-user category
    override fun getCategory(): String = userId + "_popular"

    override fun createRefreshRequest(isReset: Boolean) = feedService.queryFeed(getCategory(), userId, isReset)

    override fun createLoadMoreRequest() = feedService.loadLatestFeed(getCategory())

    override fun openPostDetails(category: String, selectedPost: FeedItem?) {
        // The selected post id becomes the cursor of the popular category before the popular
        // details screen opens with the author's id and name.
        feedService.setFeedCursor(getCategory(), selectedPost?.id)
        UserProfilePopularDetailsActivity.start(activity, selectedPost?.author?.userId, selectedPost?.author?.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_USER_ID = "ARG_USER_ID"
        fun newInstance(userId: String) = ProfilePopularPostsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_USER_ID, userId)
            }
        }
    }
}

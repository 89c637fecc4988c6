/*
 * Lists the posts of a single user, identified by the userId passed in through newInstance, and
 * uses that userId as the feed category in the repository. Refreshes go to FeedRepository.userFeed
 * and paging goes to loadMoreFeed under the same category. Opening a post records it as the
 * category's feed cursor and then launches UserProfileDetailsActivity for the post's author.
 */
package com.seltatia.profile.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.feed.cache.FeedPage
import com.seltatia.feed.cache.FeedRepository
import com.seltatia.feed.model.FeedItem
import com.seltatia.profile.ProfileComponent2
import io.reactivex.Observable
import javax.inject.Inject

class UserPostsFragment : ProfileBasePostsFragment() {


    @Inject
    lateinit var feedService: FeedRepository

    lateinit var userId: String

    companion object {
        fun newInstance(userId: String): UserPostsFragment {
            val fragment = UserPostsFragment()
            val args = Bundle()
            // This key must match the one read back in onCreate.
            args.putString("ARG_USER_ID", userId)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments userId stays uninitialized, and any later getCategory call throws, so
        // instances are created through newInstance.
        if (arguments != null) {
            userId = arguments!!.getString("ARG_USER_ID")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.feed_discover_fragment, container, false)
        ButterKnife.bind(this, view)
        // Injection runs after view binding, so feedService can only be used once onCreateView has
        // run.
        ProfileComponent2
                .builder()
                .appComponent(PrismaApplication.getAppComponent(activity!!))
                .build()
                .inject(this)
        return view
    }

    override fun createRefreshRequest(refresh: Boolean): Observable<FeedPage> {
        return feedService.userFeed(getCategory(), userId, refresh)
    }

    override fun createLoadMoreRequest(): Observable<FeedPage> {
        return feedService.loadMoreFeed(getCategory())
    }

    override fun getCategory(): String {
        return userId
    }

    override fun openPostDetails(category: String, it: FeedItem?) {
        // A null item stores a null cursor, and the author id and name passed on are null when the
        // item or its author is null.
        feedService.setFeedCursor(category, it?.id)

        UserProfileDetailsActivity.start(activity as Activity, it?.author?.userId, it?.author?.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}

/*
 * Shows one user's posts as a profile tab by supplying a repository to the base posts fragment's
 * hooks. newInstance stores the user id in the arguments, onCreate reads it back, and onCreateView
 * inflates the layout, binds the views and injects the repository. The user id then serves as both
 * the feed category and the user key for loading, paging and setting the cursor before a post's
 * details open.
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

class MyProfilePostsFragment : MyProfileBasePostsFragment() {

    @Inject
    lateinit var feedService: FeedRepository

    /**
     * Set only in onCreate from the arguments, so the fragment must be built through newInstance;
     * otherwise any read of it throws.
     */
    lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userId =  it.getString(ARG_USER_ID)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.profile_posts_fragment, container, false)
        ButterKnife.bind(this, view)
        // Injection runs after inflation, so feedService exists only once onCreateView has run,
        // and loadPosts and the other repository calls depend on that.
        ProfileComponent2.builder().appComponent(PrismaApplication.getAppComponent(activity!!)).build().inject(this)
        return view
    }

    override fun getCategory(): String = userId

    override fun loadPosts(isReset: Boolean) = feedService.userFeed(getCategory(), userId, isReset)

    override fun loadMorePosts() = feedService.loadMoreFeed(getCategory())

    override fun openPostDetail(category: String, selectedPost: FeedItem?) {
        // The cursor is saved under this fragment's category before the details screen starts; a
        // null post passes a null id and null author fields through.
        feedService.setFeedCursor(getCategory(), selectedPost?.id)
        UserProfileDetailsActivity.start(activity, selectedPost?.author?.userId, selectedPost?.author?.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_USER_ID = "ARG_USER_ID"
        fun newInstance(userId: String) = MyProfilePostsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_USER_ID, userId)
            }
        }
    }
}

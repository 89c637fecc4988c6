/*
 * Shows one user's popular posts: onCreate reads the user id from the arguments, onCreateView
 * inflates the layout, binds views and injects the repository, and the overrides feed a shared
 * category key into the repository calls. The key "<userId>_popular" is used for the first query,
 * for paging and for the cursor saved when a post is opened. Instances should come from
 * newInstance so that the user id argument is present.
 */
package com.seltatia.profile.ui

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

class PopularPostsFragment : MyProfileBasePostsFragment() {

    @Inject
    lateinit var feedService: FeedRepository
    private var cachedViews: MutableMap<Any, Any>? = null
    lateinit var userId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The !! throws if the key is missing; if arguments is null, userId stays unset and
            // the first getCategory call fails with an uninitialized-property error.
            userId = it.getString("ARG_USER_ID")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.profile_posts_fragment, container, false)
        ButterKnife.bind(this, view)
        // Injection runs only here, after inflation, so feedService can be used only once
        // onCreateView has run.
        ProfileComponent2.builder()
            .appComponent(PrismaApplication.getAppComponent(activity!!))
            .build()
            .inject(this)
        return view
    }

    override fun getCategory(): String {
        // For example, userId "42" gives the category "42_popular".
        return "${userId}_popular"
    }

    override fun loadPosts(isReset: Boolean): Observable<FeedPage> {
        return feedService.queryFeed(getCategory(), userId, isReset)
    }

    override fun loadMorePosts(): Observable<FeedPage> {
        return feedService.loadLatestFeed(getCategory())
    }

    override fun openPostDetail(category: String, item: FeedItem?) {
        // The tapped item's id is stored as the category's cursor before the activity starts; a
        // null item stores a null id.
        feedService.setFeedCursor(category, item?.id)
        UserProfilePopularDetailsActivity.start(activity, item?.author?.userId, item?.author?.name)
    }

    fun clearViewCache() {
        if (cachedViews != null)
            cachedViews!!.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {

        fun newInstance(userId: String): PopularPostsFragment {
            val fragment = PopularPostsFragment()
            val bundle = Bundle()
            bundle.putString("ARG_USER_ID", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

}

/*
 * Recent-posts page of the discover screen, built on FeedBaseDiscoverFragment. It inflates and
 * binds its layout, then injects the FeedRepository. Both feed sources come from that repository
 * under the fixed key recent_posts. Tapping a post logs an analytics event, stores the post id as
 * the feed cursor for the category and opens the recent details screen.
 */
package com.seltatia.feed.discover.ui

import io.reactivex.Observable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.ButterKnife

import com.seltatia.PrismaApplication
import com.seltatia.R
import com.seltatia.analytics.events.feed.FeedDiscoverImageTapEvent
import com.seltatia.feed.cache.FeedPage
import com.seltatia.feed.cache.FeedRepository
import com.seltatia.feed.discover.DaggerDiscoverComponent
import com.seltatia.feed.detail.ui.FeedRecentDetailsActivity
import com.seltatia.feed.model.FeedItem

import javax.inject.Inject

class RecentDiscoverFragment : FeedBaseDiscoverFragment() {

    @Inject
    lateinit var feedService: FeedRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.feed_discover_fragment, container, false)
        // Binding and injection happen here, before the base class's onViewCreated uses the bound
        // views and the injected services.
        ButterKnife.bind(this, view)
        DaggerDiscoverComponent.builder()
                .setAppComponent(PrismaApplication.getAppComponent(activity!!))
                .build()
                .inject(this)
        return view
    }

    override fun createFeedSource(isReset: Boolean): Observable<FeedPage> {
        // isReset is passed through unchanged from loadFeed's refresh flag.
        return feedService.placesFeed("recent_posts", null, null, "recent", isReset)
    }

    override fun createLoadMoreSource(): Observable<FeedPage> {
        return feedService.loadSortedFeed("recent_posts")
    }

    override fun openPost(category: String, feedItem: FeedItem?) {
        // A null item from the row callback is ignored.
        if (feedItem != null) {
            FeedDiscoverImageTapEvent().logWithMetadata()
            // The cursor is stored before the details activity starts.
            feedService.setFeedCursor(category, feedItem.id)
            FeedRecentDetailsActivity.start(activity)
        }
    }

    override fun getCategory(): String {
        // Same key as both feed sources use; openPost stores the cursor under this value.
        return "recent_posts"
    }
}

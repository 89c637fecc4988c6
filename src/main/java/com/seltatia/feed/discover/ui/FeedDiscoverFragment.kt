/*
 * Discover feed fragment whose feed and load-more sources come from an injected FeedRepository,
 * and which uses the "discovery_posts" category. Injection happens in onCreateView after the
 * layout is inflated and bound, so feedService can be used only after that point. Opening a tapped
 * post logs an event, sets the repository cursor to the item, and starts the discover details
 * activity.
 */
package com.seltatia.feed.discover.ui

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
import com.seltatia.feed.detail.ui.FeedDiscoverDetailsActivity
import com.seltatia.feed.discover.DaggerDiscoverComponent
import com.seltatia.feed.model.FeedItem
import io.reactivex.Observable
import javax.inject.Inject

class FeedDiscoverFragment : FeedBaseDiscoverFragment() {
    override fun getCategory(): String = "discovery_posts"

    override fun createFeedSource(ensureFreshness: Boolean): Observable<FeedPage> = feedService.discoverFeed(ensureFreshness)

    /**
     * Load-more uses the sorted feed for this fragment's category.
     */
    override fun createLoadMoreSource(): Observable<FeedPage> = feedService.loadSortedFeed(getCategory())

    @Inject lateinit var feedService: FeedRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.feed_discover_fragment, container, false)
        ButterKnife.bind(this, rootView)
        // feedService is lateinit, so reading it before this inject call throws.
        val fragmentComponent = DaggerDiscoverComponent.builder()
                .setAppComponent(PrismaApplication.getAppComponent(activity!!))
                .build()
        fragmentComponent.inject(this)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null selection does nothing, and otherwise the cursor for the category is set to the
     * tapped item's id before the details activity starts.
     */
    override fun openPost(category: String, selectedItem: FeedItem?) {
        if (selectedItem != null) {
            FeedDiscoverImageTapEvent().logWithMetadata()
            feedService.setFeedCursor(category, selectedItem.id)
            FeedDiscoverDetailsActivity.start(activity)
        }
    }
}

/*
 * Discover feed screen: a refresh loads the discover feed, load-more asks for the sorted feed
 * under "discovery_posts", and taps open the discover details screen.
 */
package com.seltatia.feed.gallery.ui;

import io.reactivex.Observable;

import com.seltatia.R;
import com.seltatia.feed.cache.FeedPage;
import com.seltatia.feed.detail.ui.FeedDiscoverDetailsActivity;

public class FeedDiscoverGalleryActivity extends FeedBaseGalleryActivity {

    @Override
    protected String getToolbarTitle() {
        return getResources().getString(R.string.trending_title);
    }

    @Override
    protected Observable<FeedPage> createRefreshRequest(boolean background) {
        // The flag, named background here, is passed through unchanged: true for a swipe, false
        // otherwise.
        return feedRepository.discoverFeed(background);
    }

    @Override
    protected Observable<FeedPage> createLoadMoreRequest() {
        // Must use the same key as getFeedKey(), "discovery_posts".
        return feedRepository.loadSortedFeed("discovery_posts");
    }

    @Override
    protected void openDetails() {
        FeedDiscoverDetailsActivity.start(this);
    }

    @Override
    protected String getFeedKey() {
        // The cursor written under this key is the one shared with createLoadMoreRequest.
        return "discovery_posts";
    }

}

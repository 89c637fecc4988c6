/*
 * Gallery of feed items near one point, whose coordinates and title come from the launching Intent
 * and drive both the feed requests and the details screen. start packs the extras, onCreate
 * unpacks them, and the overrides give the base gallery its title, cache key, refresh request and
 * paging request.
 */
package com.seltatia.feed.gallery.ui;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.cache.FeedPage;
import com.seltatia.feed.detail.ui.FeedForLocationDetailsActivity;

public class FeedForLocationGalleryActivity extends FeedBaseGalleryActivity {

    private double lat;
    private double lng;
    private String title;

    public static void start(Activity activity, Double lat, Double lng, String title) {
        Intent intent = new Intent(activity, FeedForLocationGalleryActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so any override called from it already sees them;
        // a missing coordinate falls back to 0.
        lat = getIntent().getDoubleExtra("lat", 0);
        lng = getIntent().getDoubleExtra("lng", 0);
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getToolbarTitle() {
        return title;
    }

    @Override
    protected String getFeedKey() {
        // The key joins both coordinates with a space, so 50.45 and 30.52 give "50.45 30.52";
        // refresh and load-more pass the same key, so they address one feed.
        return lat + " " + lng;
    }

    @Override
    protected Observable<FeedPage> createRefreshRequest(boolean ignoreCache) {
        return feedRepository.placesFeed(getFeedKey(), lat, lng, "trending_local", ignoreCache);
    }

    @Override
    protected Observable<FeedPage> createLoadMoreRequest() {
        return feedRepository.loadSortedFeed(getFeedKey());
    }

    @Override
    protected void openDetails() {
        FeedForLocationDetailsActivity.start(this, lat, lng, title);
    }
}

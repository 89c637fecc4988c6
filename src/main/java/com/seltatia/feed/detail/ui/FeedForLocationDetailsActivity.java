/*
 * Shows the feed of posts for one geographic point. The coordinates and title arrive as intent
 * extras, and the pages load from feedRepository with the coordinates as the cache key.
 */
package com.seltatia.feed.detail.ui;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.cache.FeedPage;

public class FeedForLocationDetailsActivity extends FeedBaseDetailsActivity {

    private double latitude;
    private double longitude;
    private String title;

    /**
     * Packs the coordinates and title into the intent that onCreate reads back, so the extra names
     * used here and there must match.
     */
    public static void start(Activity activity, Double lat, Double lng, String title) {
        Intent intent = new Intent(activity, FeedForLocationDetailsActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so the fields are already set while the base
        // class starts up. A missing coordinate reads as 0.
        latitude = getIntent().getDoubleExtra("lat", 0);
        longitude = getIntent().getDoubleExtra("lng", 0);
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected String getToolbarTitle() {
        return title;
    }

    @Override protected String getFeedKey() {
        // The key is the two coordinates joined by a space, so 52.5 and 13.4 give "52.5 13.4". The
        // same key goes to the first-page call and the load-more call, so both address the same
        // cached feed.
        return latitude + " " + longitude;
    }

    @Override protected Observable<FeedPage> getFeedSource(boolean refresh) {
        return feedRepository.placesFeed(getFeedKey(), latitude, longitude, "trending_local", refresh);
    }

    @Override protected Observable<FeedPage> getLoadMoreSource() {
        return feedRepository.loadSortedFeed(getFeedKey());
    }
}

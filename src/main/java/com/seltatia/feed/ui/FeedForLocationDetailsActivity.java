/*
 * Shows a feed of posts around one coordinate. start() packs latitude, longitude and title into an
 * Intent, and onCreate copies them into fields. The fetch overrides then pass the coordinate to
 * feedApi, using the string from getFeedType as the feed key.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedForLocationDetailsActivity extends FeedBaseDetailsActivity {

    private double latitude;
    private double longitude;
    private String title;

    /**
     * Extra keys here must match the ones onCreate reads; a null latitude or longitude stored here
     * reads back as 0.0.
     */
    public static void start(Activity activity, Double lat, Double lng, String title) {
        Intent intent = new Intent(activity, FeedForLocationDetailsActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean needRefresh) {
        return feedApi.getFeedForLocation(getFeedType(), latitude, longitude, "trending_local", needRefresh);
    }

    @Override
    protected String getToolbarTitle() {
        return title;
    }

    @Override
    protected String getFeedType() {
        // Joins the two numbers with one space, so 48.85 and 2.35 give "48.85 2.35". fetchNextPage
        // therefore asks for the page after the one fetchFeed loaded under the same key.
        return latitude + " " + longitude;
    }

    @Override
    protected Observable<FeedPage> fetchNextPage() {
        return feedApi.getNextPage(getFeedType());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are set before super.onCreate, so the overrides already hold the extras if the
        // base class calls them while creating.
        latitude = getIntent().getDoubleExtra("lat", 0.0);
        longitude = getIntent().getDoubleExtra("lng", 0.0);
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

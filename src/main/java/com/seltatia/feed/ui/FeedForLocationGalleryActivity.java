/*
 * Shows a gallery of posts around one coordinate, built the same way as the location details
 * screen. start() passes coordinate and title as extras, onCreate reads them into fields, and both
 * fetches use the "lat lng" string as the feed key.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedForLocationGalleryActivity extends FeedBaseGalleryActivity {

    private double latitude;
    private double longitude;
    private String title;

    public static void start(Activity activity, Double lat, Double lng, String title) {
        Intent intent = new Intent(activity, FeedForLocationGalleryActivity.class);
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
        return latitude + " " + longitude;
    }

    @Override
    protected Observable<FeedPage> fetchNextPage() {
        return feedApi.getNextPage(getFeedType());
    }

    /**
     * Passes this screen's coordinate and title on, so the details screen queries the same
     * location under the same feed key.
     */
    @Override
    protected void openDetails() {
        FeedForLocationDetailsActivity.start(this, latitude, longitude, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing coordinate extra becomes 0.0, so the feed key becomes "0.0 0.0".
        latitude = getIntent().getDoubleExtra("lat", 0.0);
        longitude = getIntent().getDoubleExtra("lng", 0.0);
        title = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
    }
}

/*
 * Shows the recent posts feed. fetchFeed queries feedApi with the "recent_posts" key near the last
 * cached location, and fetchNextPage continues the same key, which getFeedType also reports.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrevo.beta.R;
import com.seltatia.common.location.Location;
import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedRecentDetailsActivity extends FeedBaseDetailsActivity {

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedRecentDetailsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean needRefresh) {
        Location location = feedCache.getLastLocation();
        // With no stored location, both coordinates stay null and are passed to feedApi as null.
        Double lat = null;
        Double lng = null;
        if (location != null) {
            lat = location.latitude;
            lng = location.longitude;
        }
        return feedApi.getFeedForLocation("recent_posts", lat, lng, "recent", needRefresh);
    }

    @Override
    public String getToolbarTitle() {
        // The title comes from a string resource, not from the Intent, so start() sends no extras.
        return getString(R.string.recent_title);
    }

    @Override
    protected String getFeedType() {
        return "recent_posts";
    }

    @Override
    protected Observable<FeedPage> fetchNextPage() {
        return feedApi.getNextPage("recent_posts");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

}

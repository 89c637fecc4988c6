/*
 * Shows the recent-posts feed, with no coordinates, a fixed title from resources and the fixed key
 * recent_posts.
 */
package com.seltatia.feed.detail.ui;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.R;
import com.seltatia.feed.cache.FeedPage;

public class FeedRecentDetailsActivity extends FeedBaseDetailsActivity {

    public static void start(Activity activity) {
        // The intent needs no extras, because the feed key and the title are constants.
        activity.startActivity(new Intent(activity, FeedRecentDetailsActivity.class));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override public String getToolbarTitle() {
        // The title comes from a string resource, so it follows the device's language.
        return getString(R.string.recent_title);
    }

    @Override protected Observable<FeedPage> getFeedSource(boolean refresh) {
        // Coordinates are null here. The "recent_posts" key must match the one at load-more and in
        // getFeedKey.
        return feedRepository.placesFeed("recent_posts", null, null, "recent", refresh);
    }

    @Override protected Observable<FeedPage> getLoadMoreSource() {
        return feedRepository.loadSortedFeed("recent_posts");
    }

    @Override protected String getFeedKey() {
        return "recent_posts";
    }

}

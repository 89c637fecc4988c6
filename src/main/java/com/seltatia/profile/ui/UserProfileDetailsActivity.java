/*
 * Post detail screen for one user's feed. start() packs the user id and name, onCreate reads them
 * back, and the overrides give the base activity its title, cache key and the sources for the
 * first page and for further pages.
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.cache.FeedPage;
import com.seltatia.feed.detail.ui.FeedBaseDetailsActivity;

public class UserProfileDetailsActivity extends FeedBaseDetailsActivity {

    private String userId;
    private String username;

    public static void start(Activity activity, String userId, String username) {
        Intent intent = new Intent(activity, UserProfileDetailsActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("username", username);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate(), so the overrides already return them if the base class
        // calls them during its own onCreate.
        userId = getIntent().getStringExtra("user_id");
        username = getIntent().getStringExtra("username");

        super.onCreate(savedInstanceState);
    }

    @Override
    public String getToolbarTitle() {
        return username;
    }

    @Override
    protected String getFeedKey() {
        return userId;
    }

    @Override
    protected io.reactivex.Observable<FeedPage> getFeedSource(boolean ignoreCache) {
        // userId is passed both as the feed key and as the user, matching getFeedKey().
        return feedRepository.userFeed(userId, userId, ignoreCache);
    }

    @Override
    protected io.reactivex.Observable<FeedPage> getLoadMoreSource() {
        return feedRepository.loadSortedFeed(userId);
    }
}

/*
 * Post detail screen for one user's popular feed, built like UserProfileDetailsActivity but with
 * its own feed key and repository calls (queryFeed and loadLatestFeed).
 */
package com.seltatia.profile.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.cache.FeedPage;
import com.seltatia.feed.detail.ui.FeedBaseDetailsActivity;

public class UserProfilePopularDetailsActivity extends FeedBaseDetailsActivity {

    private String userId;
    private String username;

    public static void start(Activity activity, String userId, String username) {
        Intent intent = new Intent(activity, UserProfilePopularDetailsActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("username", username);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Filled before super.onCreate(), so getFeedKey() and getToolbarTitle() have values if the
        // base class asks for them during setup.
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
        // A user "42" gets "42_popular", distinct from the plain "42" used by
        // UserProfileDetailsActivity; a null id gives "null_popular".
        return userId + "_popular";
    }

    @Override
    protected io.reactivex.Observable<FeedPage> getFeedSource(boolean ignoreCache) {
        // getFeedKey() is the key in both sources, so the first page and later pages use the same
        // key.
        return feedRepository.queryFeed(getFeedKey(), userId, ignoreCache);
    }

    @Override
    protected io.reactivex.Observable<FeedPage> getLoadMoreSource() {
        return feedRepository.loadLatestFeed(getFeedKey());
    }
}

/*
 * Shows one post in the details screen. The post id travels as an Intent extra and is read in
 * onCreate; it is then both the argument to feedApi.getPost and the feed key.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.FeedPage;

import rx.Observable;

public class FeedSinglePostActivity extends FeedBaseDetailsActivity {

    private String postId;

    /**
     * Returns the Intent instead of starting it, so the caller decides how to launch it.
     */
    public static Intent createIntent(Activity activity, String postId) {
        Intent intent = new Intent(activity, FeedSinglePostActivity.class);
        intent.putExtra("post_id", postId);
        return intent;
    }

    @Override
    protected Observable<FeedPage> fetchFeed(boolean needRefresh) {
        return feedApi.getPost(postId, needRefresh);
    }

    @Override
    protected String getToolbarTitle() {
        return "";
    }

    @Override
    protected String getFeedType() {
        return postId;
    }

    @Override
    protected Observable<FeedPage> fetchNextPage() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is set before the base class's creation code can
        // reach the overrides; without the extra it is null.
        postId = getIntent().getStringExtra("post_id");
        super.onCreate(savedInstanceState);
    }
}

/*
 * Opens a single feed post by its id. The id travels as the post_id extra, serves as the feed key
 * and is passed to feedRepository to load that post's page.
 */
package com.seltatia.feed.detail.ui;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.feed.cache.FeedPage;

public class FeedSinglePostActivity extends FeedBaseDetailsActivity {

    private String postId;

    /**
     * Creates intent for opening feed post directly
     *
     * @param postId post id
     */
    public static Intent createIntent(Context context, String postId) {
        Intent intent = new Intent(context, FeedSinglePostActivity.class);
        intent.putExtra("post_id", postId);
        return intent;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so postId is set while the base class starts up. It is null
        // if the intent lacks the extra.
        postId = getIntent().getStringExtra("post_id");
        super.onCreate(savedInstanceState);
    }

    @Override protected String getFeedKey() {
        return postId;
    }

    @Override protected Observable<FeedPage> getFeedSource(boolean refresh) {
        return feedRepository
                .loadPostsPage(postId, refresh)
                .doOnError(new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        finish();
                    }
                });
    }

    @Override protected Observable<FeedPage> getLoadMoreSource() {
        return null;
    }

    @Override protected String getToolbarTitle() {
        return "";
    }
}

/*
 * Provides a feed details screen for the trending list. It supplies the toolbar title and the
 * "trending_posts" feed type to its base class, and it builds the first-page and further-page
 * requests for that feed from the repository.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrevo.beta.R;
import com.seltatia.data.model.FeedParams;
import com.seltatia.feed.FeedPage;

public class FeedTrendingDetailsActivity extends FeedBaseDetailsActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FeedTrendingDetailsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.trending_title);
    }

    @Override
    protected String getFeedType() {
        return "trending_posts";
    }

    @Override
    protected i.c_2<FeedPage> loadPosts() {
        FeedParams params = feedParamsProvider.get();
        // The feed key "trending_posts" used here and in loadMorePosts must match getFeedType. The
        // first and second fields of the current FeedParams fill the two middle arguments.
        return feedRepository.getPosts("trending_posts", params.first, params.second, false);
    }

    @Override
    protected i.c_2<FeedPage> loadMorePosts() {
        return feedRepository.getMorePosts("trending_posts");
    }
}

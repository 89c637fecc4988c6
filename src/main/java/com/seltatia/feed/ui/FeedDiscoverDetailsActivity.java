/*
 * Details screen for the discovery feed: it fills in the base class's hooks with the discover
 * first page, a trending title and the feed type discovery_posts. Its lifecycle overrides only
 * call the base versions.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrevo.beta.R;
import com.seltatia.feed.FeedPage;

public class FeedDiscoverDetailsActivity extends FeedBaseDetailsActivity {

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, FeedDiscoverDetailsActivity.class));
  }

  @Override
  protected h.d_2<FeedPage> fetchFeed(boolean forceUpdate) {
    // The first page comes from the discover feed, forced only when the base class passes true
    // after a swipe refresh.
    return feedStore.getDiscoverFeed(forceUpdate);
  }

  @Override
  public String getToolbarTitle() {
    return getString(R.string.trending_title);
  }

  @Override
  protected String getFeedType() {
    return "discovery_posts";
  }

  @Override
  protected h.d_2<FeedPage> fetchNextPage() {
    // Later pages are fetched by type with the same string that getFeedType returns, keeping first
    // and next pages on one feed.
    return feedStore.getFeedByType("discovery_posts");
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

/*
 * A detail screen for the discovery feed. It fills in the base activity's hooks with the trending
 * title, the repository's discoverFeed for first and refreshed pages, and the sorted feed under
 * the discovery_posts id for further pages.
 */
package com.seltatia.feed.detail.ui;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltatia.R;
import com.seltatia.feed.cache.FeedPage;

public class FeedDiscoverDetailsActivity extends FeedBaseDetailsActivity {



  /**
   * Starts the screen with an intent that carries no extras, so the post to scroll to comes only
   * from the loaded page's cursor.
   */
  public static void start(Activity activity) {
    Intent intent = new Intent(activity, FeedDiscoverDetailsActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public String getToolbarTitle() {
    return getString(R.string.trending_title);
  }

  @Override
  protected Observable<FeedPage> getFeedSource(boolean refresh) {
    // The refresh flag is passed straight through to the repository.
    return feedRepository.discoverFeed(refresh);
  }

  @Override
  protected Observable<FeedPage> getLoadMoreSource() {
    // Load more uses the same feed id string as getFeedKey; keep the two literals equal.
    return feedRepository.loadSortedFeed("discovery_posts");
  }

  @Override
  protected String getFeedKey() {
    return "discovery_posts";
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

}

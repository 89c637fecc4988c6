/*
 * Gallery screen for the discovery feed that uses the discover first page, the feed type
 * discovery_posts and a trending title, and opens the discover details screen when an item is
 * tapped.
 */
package com.seltatia.feed.ui;

import android.app.Activity;
import android.content.Intent;

import com.renrevo.beta.R;
import com.seltatia.feed.FeedPage;

public class FeedDiscoverGalleryActivity extends FeedBaseGalleryActivity {

  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, FeedDiscoverGalleryActivity.class));
  }

  @Override
  protected h.d_2<FeedPage> fetchFeed(boolean forceUpdate) {
    return feedStore.getDiscoverFeed(forceUpdate);
  }

  @Override
  protected String getToolbarTitle() {
    return getResources().getString(R.string.trending_title);
  }

  @Override
  protected String getFeedType() {
    return "discovery_posts";
  }

  @Override
  protected h.d_2<FeedPage> fetchNextPage() {
    // Uses the same type string as getFeedType so the next pages come from the same feed.
    return feedStore.getFeedByType("discovery_posts");
  }

  @Override
  protected void openDetails() {
    // By this point the base class has stored the tapped style under discovery_posts, the feed
    // type the details screen also uses.
    FeedDiscoverDetailsActivity.start(this);
  }
}

/*
 * Shows the feed of one user. It reads the user id and name from the launching intent and gives
 * the base details activity feed sources built from that id.
 */
package com.seltatia.profile.ui;

import android.os.Bundle;

import com.seltatia.feed.cache.FeedPage;
import com.seltatia.feed.detail.ui.FeedBaseDetailsActivity;

import Q1lo0.Q1lo0.Q0D0o;

public class ProfileFeedDetailsActivity extends FeedBaseDetailsActivity {

  private String userId;
  private String username;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The extras are read before super.onCreate so that userId and username are set by the time
    // the base class's creation runs. A missing extra leaves its field null.
    userId = getIntent().getStringExtra("user_id");
    username = getIntent().getStringExtra("username");
    super.onCreate(savedInstanceState);
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Returns the username taken from the intent.
   */
  @Override public String checkForAppUpdate() {
    return username;
  }

  @Override protected String showUpdateReadySnackbar() {
    return userId;
  }

  /**
   * The flag t is passed unchanged to feedRepository.userFeed.
   */
  @Override protected Q0D0o<FeedPage> getFeedSource(boolean t) {
    return feedRepository.userFeed(userId, userId, t);
  }

  @Override protected Q0D0o<FeedPage> getLoadMoreSource() {
    return feedRepository.loadSortedFeed(userId);
  }
}

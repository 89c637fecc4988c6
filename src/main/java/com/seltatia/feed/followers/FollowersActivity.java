/*
 * Screen listing the followers of one user, whose ID arrives as the USER_ID extra set by start. It
 * gives the base FeedUsersActivity a title, a source from FollowRepository.getFollowers and the
 * FOLLOWERS analytics source.
 */
package com.seltatia.feed.followers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.FeedAnalytics;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.ui.FeedComponent;
import com.seltatia.feed.ui.FeedUsersActivity;
import com.seltatia.profile.ProfileManager;

import java.util.List;

public class FollowersActivity extends FeedUsersActivity {

  FollowRepository followersRepository;

  ProfileManager profileManager;

  public static void start(Activity activity, String userId) {
    Intent intent = new Intent(activity, FollowersActivity.class);
    intent.putExtra("USER_ID", userId);
    activity.startActivity(intent);
  }

  /**
   * Returns the USER_ID extra, or null when the intent lacks it.
   */
  private String loadFeedUsers() {
    return getIntent().getStringExtra("USER_ID");
  }

  @Override
  protected String getToolbarTitle() {
    return getResources().getString(R.string.followers);
  }

  @Override
  protected FeedUsersSource<List<FeedUser>> getFeedSource() {
    return followersRepository.getFollowers(loadFeedUsers());
  }

  @Override
  protected FeedAnalytics.AnalyticsSource getAnalyticsSource() {
    return FeedAnalytics.AnalyticsSource.FOLLOWERS;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate, so the repositories are set before any setup in the
    // base class runs.
    FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    super.onCreate(savedInstanceState);
  }
}

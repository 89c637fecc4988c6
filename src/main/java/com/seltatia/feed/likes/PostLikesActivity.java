/*
 * Screen listing the users who liked one post, whose ID arrives as the POST_ID extra set by start.
 * It gives the base FeedUsersActivity its title, a source from LikesRepository.getLikes and the
 * LIKES analytics source.
 */
package com.seltatia.feed.likes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrevo.beta.R;
import com.seltatia.PrismaApplication;
import com.seltatia.analytics.events.FeedAnalytics;
import com.seltatia.feed.FeedUser;
import com.seltatia.feed.followers.FeedUsersSource;
import com.seltatia.feed.ui.FeedComponent;
import com.seltatia.feed.ui.FeedUsersActivity;

import java.util.List;

import javax.inject.Inject;

public class PostLikesActivity extends FeedUsersActivity {

  @Inject
  LikesRepository likesRepository;

  public static void start(Activity activity, String postId) {
    Intent intent = new Intent(activity, PostLikesActivity.class);
    intent.putExtra("POST_ID", postId);
    activity.startActivity(intent);
  }

  /**
   * Returns the POST_ID extra, a post ID, or null when the intent lacks it.
   */
  private String loadFeedUsers() {
    return getIntent().getStringExtra("POST_ID");
  }

  @Override
  protected String getToolbarTitle() {
    return getResources().getString(R.string.feed_likes);
  }

  @Override
  protected FeedUsersSource<List<FeedUser>> getFeedSource() {
    return likesRepository.getLikes(loadFeedUsers());
  }

  @Override
  protected FeedAnalytics.AnalyticsSource getAnalyticsSource() {
    return FeedAnalytics.AnalyticsSource.LIKES;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // likesRepository is injected before super.onCreate so it is set before any base-class setup
    // runs.
    FeedComponent.builder().appComponent(PrismaApplication.getAppComponent(this)).build().inject(this);
    super.onCreate(savedInstanceState);
  }
}

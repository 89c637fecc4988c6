/*
 * Declares the injection entry points for nine feed-related activities, one inject method per
 * activity type. Calling one on an activity fills that activity's injectable members from this
 * component's bindings. The annotation names no modules, so the only bindings available are those
 * the component can reach without them.
 */
package com.seltatia.feed;

import com.seltatia.blocked.BlockedUsersActivity;
import com.seltatia.feed.comments.ui.FeedItemCommentsActivity;
import com.seltatia.feed.detail.ui.FeedBaseDetailsActivity;
import com.seltatia.feed.followers.ui.FeedUsersActivity;
import com.seltatia.feed.followers.ui.FollowersActivity;
import com.seltatia.feed.followers.ui.FollowingActivity;
import com.seltatia.feed.gallery.ui.FeedBaseGalleryActivity;
import com.seltatia.feed.likemap.PostLikesMapActivity;
import com.seltatia.feed.likes.ui.PostLikesActivity;

import dagger.Component;

@Component
public interface  FeedComponent2 {

  void inject(BlockedUsersActivity activity);
  void inject(FeedItemCommentsActivity activity);
  void inject(FeedBaseDetailsActivity activity);
  void inject(FeedUsersActivity activity);
  void inject(FollowersActivity activity);
  void inject(FollowingActivity activity);
  void inject(FeedBaseGalleryActivity activity);
  void inject(PostLikesMapActivity activity);
  void inject(PostLikesActivity activity);
}

/*
 * Connects a FeedUserViewHolder to its views and click handlers, and undoes that on unbind. The
 * constructor looks up four required views inside source and casts each into the holder's field.
 * It also keeps the raw View so its listener can be cleared later, and attaches a debouncing
 * listener that calls the matching handler method. unbind may run only once: a second call finds
 * target null and throws IllegalStateException.
 */
package com.seltatia.feed.followers.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FeedUserViewHolder_ViewBinding implements Unbinder {
  private FeedUserViewHolder target;

  private View userPhotoView;

  private View followButtonView;

  private View usernameView;

  private View unfollowButtonView;

  public FeedUserViewHolder_ViewBinding(final FeedUserViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method names if source has no view with
    // this id, so a layout missing any of the four ids cannot be bound.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onUserPhotoClick'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    // Kept apart from target.userPhoto so unbind can still remove the listener after the holder's
    // field has been nulled.
    userPhotoView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs
    // onUserPhotoClick once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_username_text, "field 'usernameText' and method 'onUsernameClick'");
    target.usernameText = Utils.castView(view, R.id.user_username_text, "field 'usernameText'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, com.seltatia.R.id.follow_button, "field 'followButton' and method 'onFollowButtonClick'");
    target.followButton = Utils.castView(view, com.seltatia.R.id.follow_button, "field 'followButton'", Button.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowButtonClick();
      }
    });
    view = Utils.findRequiredView(source, com.seltatia.R.id.unfollow_button, "field 'unfollowButton' and method 'onUnfollowButtonClick'");
    target.unfollowButton = Utils.castView(view, com.seltatia.R.id.unfollow_button, "field 'unfollowButton'", Button.class);
    unfollowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnfollowButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedUserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later unbind call takes the throw above instead of
    // touching views that are already nulled.
    this.target = null;

    target.userPhoto = null;
    target.usernameText = null;
    target.followButton = null;
    target.unfollowButton = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // keeps the holder reachable.
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    unfollowButtonView.setOnClickListener(null);
    unfollowButtonView = null;
  }
}

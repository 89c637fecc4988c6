/*
 * Binds UserProfileListViewHolder's nine view fields and attaches four click listeners. Follow and
 * unfollow are looked up once and used both as Button fields and as click targets, while
 * followers_section and following_section are click targets only, with no field. The clicked views
 * are kept in this object so unbind can detach their listeners after the holder's fields are
 * cleared.
 */
package com.seltatia.profile.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public class UserProfileListViewHolder_ViewBinding<T extends UserProfileListViewHolder> implements Unbinder {
  protected T target;

  private View followButtonView;

  private View unfollowButtonView;

  private View followersSectionView;

  private View followingSectionView;

  /**
   * A single local view variable is reused for each clickable lookup and copied into the matching
   * private field before the next lookup.
   */
  public UserProfileListViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.profileText = butterknife.a.b_2.a(source, R.id.profile_username_text, "field 'profileText'", TextView.class);
    target.followStatusText = butterknife.a.b_2.a(source, R.id.follow_status_text, "field 'followStatusText'", TextView.class);
    target.photosCountText = butterknife.a.b_2.a(source, R.id.photos_count_text, "field 'photosCountText'", TextView.class);
    target.followingCountText = butterknife.a.b_2.a(source, R.id.following_count_text, "field 'followingCountText'", TextView.class);
    target.followersCountText = butterknife.a.b_2.a(source, R.id.followers_count_text, "field 'followersCountText'", TextView.class);
    target.profilePhoto = butterknife.a.b_2.a(source, R.id.profile_photo, "field 'profilePhoto'", ImageView.class);
    // The same view is checked as a Button for the field and also gets the listener, so the field
    // and the click target are one object.
    view = butterknife.a.b_2.a(source, R.id.follow_button, "field 'followButton' and method 'onFollowButtonClick'");
    target.followButton = butterknife.a.b_2.b(view, R.id.follow_button, "field 'followButton'", Button.class);
    followButtonView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.onFollowButtonClick();
      }
    });
    view = butterknife.a.b_2.a(source, R.id.unfollow_button, "field 'unfollowButton' and method 'onUnfollowButtonClick'");
    target.unfollowButton = butterknife.a.b_2.b(view, R.id.unfollow_button, "field 'unfollowButton'", Button.class);
    unfollowButtonView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.onUnfollowButtonClick();
      }
    });
    target.blockedAccountView = butterknife.a.b_2.a(source, R.id.blocked_account_view, "field 'blockedAccountView'");
    // The followers and following sections exist only as click targets; their views are kept in
    // this binding and not on the holder.
    view = butterknife.a.b_2.a(source, R.id.followers_section, "method 'onFollowersClick'");
    followersSectionView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.onFollowersClick();
      }
    });
    view = butterknife.a.b_2.a(source, R.id.following_section, "method 'onFollowingClick'");
    followingSectionView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.onFollowingClick();
      }
    });
  }

  /**
   * Clears the holder's fields first, then removes each listener and drops the stored views. A
   * second call finds target null and throws IllegalStateException before touching any views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profileText = null;
    target.followStatusText = null;
    target.photosCountText = null;
    target.followingCountText = null;
    target.followersCountText = null;
    target.profilePhoto = null;
    target.followButton = null;
    target.unfollowButton = null;
    target.blockedAccountView = null;

    followButtonView.setOnClickListener(null);
    followButtonView = null;
    unfollowButtonView.setOnClickListener(null);
    unfollowButtonView = null;
    followersSectionView.setOnClickListener(null);
    followersSectionView = null;
    followingSectionView.setOnClickListener(null);
    followingSectionView = null;

    this.target = null;
  }
}

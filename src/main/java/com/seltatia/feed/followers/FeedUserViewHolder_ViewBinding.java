/*
 * Connects a FeedUserViewHolder to its layout. The constructor finds four required views in
 * source, stores them in the holder's fields, and gives each a debouncing click listener that
 * calls the holder's handler for that view. References to the clicked views are kept here so
 * unbind can detach those listeners and clear the holder's fields. unbind may run only once,
 * because target becomes null at its end.
 */
package com.seltatia.feed.followers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FeedUserViewHolder_ViewBinding<T extends FeedUserViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View userPhotoView;

  private View usernameView;

  private View followButtonView;

  private View unfollowButtonView;

  public FeedUserViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when source lacks the id, with the quoted field and method names in
    // its message. The same view variable is reused for each of the four lookups.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onUserPhotoClick'");
    target.userPhoto = Utils.b(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    userPhotoView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_username_text, "field 'usernameText' and method 'onUsernameClick'");
    target.usernameText = Utils.b(view, R.id.user_username_text, "field 'usernameText'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUsernameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'onFollowButtonClick'");
    target.followButton = Utils.b(view, R.id.follow_button, "field 'followButton'", Button.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.unfollow_button, "field 'unfollowButton' and method 'onUnfollowButtonClick'");
    target.unfollowButton = Utils.b(view, R.id.unfollow_button, "field 'unfollowButton'", Button.class);
    unfollowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnfollowButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of reaching null views, since target is cleared at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userPhoto = null;
    target.usernameText = null;
    target.followButton = null;
    target.unfollowButton = null;

    // Listeners are removed so the views no longer call into the holder once it is unbound.
    userPhotoView.setOnClickListener(null);
    userPhotoView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    unfollowButtonView.setOnClickListener(null);
    unfollowButtonView = null;

    this.target = null;
  }
}

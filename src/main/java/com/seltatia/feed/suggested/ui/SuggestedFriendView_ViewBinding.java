/*
 * Butter Knife binding for SuggestedFriendView. The constructor looks up these views under the
 * given root and assigns them to the view's fields: the avatar wrapper and image, the name,
 * follower and follow-button views, the recent-posts group and four post thumbnails. unbind nulls
 * them all, so the view's fields are usable only between construction and unbind.
 */
package com.seltatia.feed.suggested.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.RoundedCornerLayout;

public final class SuggestedFriendView_ViewBinding implements Unbinder {
  private SuggestedFriendView target;

  public SuggestedFriendView_ViewBinding(SuggestedFriendView target, View source) {
    this.target = target;

    target.avaWrapperView = Utils.findRequiredViewAsType(source, R.id.suggested_ava_wrapper, "field 'avaWrapperView'", RoundedCornerLayout.class);
    target.suggestedAvaImageView = Utils.findRequiredViewAsType(source, R.id.suggested_ava, "field 'suggestedAvaImageView'", ImageView.class);
    target.nicknameTextView = Utils.findRequiredViewAsType(source, R.id.suggested_name, "field 'nicknameTextView'", TextView.class);
    target.followersTextView = Utils.findRequiredViewAsType(source, R.id.suggested_followers, "field 'followersTextView'", TextView.class);
    // The posts group is bound as a plain View with no type check.
    target.postImagesGroup = Utils.findRequiredView(source, R.id.suggested_last_posts, "field 'postImagesGroup'");
    target.followButton = Utils.findRequiredViewAsType(source, R.id.suggested_follow, "field 'followButton'", TextView.class);
    // The four thumbnails go into one list in id order, so index 0 is suggested_last_post_1 and
    // index 3 is suggested_last_post_4; each must exist or construction throws.
    target.postImageViews = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.suggested_last_post_1, "field 'postImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.suggested_last_post_2, "field 'postImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.suggested_last_post_3, "field 'postImageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.suggested_last_post_4, "field 'postImageViews'", ImageView.class));
  }

  @Override
  public void unbind() {
    SuggestedFriendView target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avaWrapperView = null;
    target.suggestedAvaImageView = null;
    target.nicknameTextView = null;
    target.followersTextView = null;
    target.postImagesGroup = null;
    target.followButton = null;
    target.postImageViews = null;
  }
}

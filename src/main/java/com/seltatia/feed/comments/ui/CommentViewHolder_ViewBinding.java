/*
 * Binds the three views of a CommentViewHolder from a source view and clears them again. Each
 * instance serves one target and can be unbound only once.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.seltatia.R;

public class CommentViewHolder_ViewBinding implements Unbinder {
  private CommentViewHolder target;

  public CommentViewHolder_ViewBinding(CommentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field description goes into that error message.
    target.feedItemCommentContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_post, "field 'feedItemCommentContent'", TextView.class);
    target.feedItemCommentUserPhoto = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo, "field 'feedItemCommentUserPhoto'", ImageView.class);
    target.feedItemCommentTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_item_comment_time, "field 'feedItemCommentTime'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is copied to a local first so its fields can still be cleared after the reference
    // is dropped.
    this.target = null;

    target.feedItemCommentContent = null;
    target.feedItemCommentUserPhoto = null;
    target.feedItemCommentTime = null;
  }
}

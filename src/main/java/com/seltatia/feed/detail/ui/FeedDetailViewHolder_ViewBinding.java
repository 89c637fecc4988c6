/*
 * Wires the eleven views of a FeedDetailViewHolder from the source view into the holder's fields
 * by id: post image, progress view, like indicator, author photo, post text, subtitle, like and
 * comment counts, like button, menu button and like-map button. unbind nulls all of them. A
 * missing id throws when the binding is built, so the layout must contain every one. The holder
 * can be unbound only once: target is cleared first, and a repeat call throws
 * IllegalStateException.
 */
package com.seltatia.feed.detail.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.images.AspectRatioImageView;

public final class FeedDetailViewHolder_ViewBinding implements Unbinder {
  private FeedDetailViewHolder target;

  public FeedDetailViewHolder_ViewBinding(FeedDetailViewHolder target, View source) {
    this.target = target;

    // The view must be an AspectRatioImageView, not just any ImageView, or the typed lookup fails.
    target.feedItemImageView = Utils.findRequiredViewAsType(source, R.id.feed_item_image, "field 'feedItemImageView'", AspectRatioImageView.class);
    // feedItemProgress, showMenuButton and mapLikesButton use untyped lookups, so any View class
    // works for them.
    target.feedItemProgress = Utils.findRequiredView(source, R.id.feed_item_progress, "field 'feedItemProgress'");
    target.feedItemLikeView = Utils.findRequiredViewAsType(source, R.id.feed_item_like_view, "field 'feedItemLikeView'", ImageView.class);
    target.feedItemUserPhoto = Utils.findRequiredViewAsType(source, R.id.feed_item_user_photo, "field 'feedItemUserPhoto'", ImageView.class);
    // ShowMoreTextView is not imported, so it is a class of this same package.
    target.feedItemPostTextView = Utils.findRequiredViewAsType(source, R.id.feed_item_post, "field 'feedItemPostTextView'", ShowMoreTextView.class);
    target.feedItemSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.feed_item_subtitle, "field 'feedItemSubtitleTextView'", TextView.class);
    target.feedItemLikesTextView = Utils.findRequiredViewAsType(source, R.id.feed_item_likes, "field 'feedItemLikesTextView'", TextView.class);
    target.feedItemCommentsTextView = Utils.findRequiredViewAsType(source, R.id.feed_item_comments, "field 'feedItemCommentsTextView'", TextView.class);
    target.feedItemLikeButton = Utils.findRequiredViewAsType(source, R.id.feed_item_like_button, "field 'feedItemLikeButton'", AppCompatImageButton.class);
    target.showMenuButton = Utils.findRequiredView(source, R.id.feed_item_show_menu_button, "field 'showMenuButton'");
    target.mapLikesButton = Utils.findRequiredView(source, R.id.feed_item_map_likes_button, "field 'mapLikesButton'");
  }

  @Override
  public void unbind() {
    FeedDetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedItemImageView = null;
    target.feedItemProgress = null;
    target.feedItemLikeView = null;
    target.feedItemUserPhoto = null;
    target.feedItemPostTextView = null;
    target.feedItemSubtitleTextView = null;
    target.feedItemLikesTextView = null;
    target.feedItemCommentsTextView = null;
    target.feedItemLikeButton = null;
    target.showMenuButton = null;
    target.mapLikesButton = null;
  }
}

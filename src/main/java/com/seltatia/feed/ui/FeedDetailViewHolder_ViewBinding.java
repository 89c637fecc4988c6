/*
 * Fills each view field of a feed detail row by looking up its id in the row's view, and clears
 * all of them on unbind. Views are checked against the field's type when one is given, and plain
 * View fields are looked up without a type. unbind may run only once.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.renrevo.beta.R;
import com.seltatia.widgets.images.AspectRatioImageView;

public class FeedDetailViewHolder_ViewBinding<T extends FeedDetailViewHolder> implements Unbinder {
  protected T target;

  /**
   * The row's root view is searched for every id; a field holds the view only after this
   * constructor runs.
   */
  public FeedDetailViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.feedItemImageView = b_2.a(source, R.id.feed_item_image, "field 'feedItemImageView'", AspectRatioImageView.class);
    // The progress indicator is a plain View field, so no class is given for the lookup; the same
    // holds for the menu and likes-map buttons below.
    target.feedItemProgress = b_2.a(source, R.id.feed_item_progress, "field 'feedItemProgress'");
    target.feedItemLikeView = b_2.a(source, R.id.feed_item_like_view, "field 'feedItemLikeView'", ImageView.class);
    target.feedItemUserPhoto = b_2.a(source, R.id.feed_item_user_photo, "field 'feedItemUserPhoto'", ImageView.class);
    // The post text uses ShowMoreTextView, which is in the same package as this binding and so
    // needs no import.
    target.feedItemPostTextView = b_2.a(source, R.id.feed_item_post, "field 'feedItemPostTextView'", ShowMoreTextView.class);
    target.feedItemSubtitleTextView = b_2.a(source, R.id.feed_item_subtitle, "field 'feedItemSubtitleTextView'", TextView.class);
    target.feedItemLikesTextView = b_2.a(source, R.id.feed_item_likes, "field 'feedItemLikesTextView'", TextView.class);
    target.feedItemCommentsTextView = b_2.a(source, R.id.feed_item_comments, "field 'feedItemCommentsTextView'", TextView.class);
    target.feedItemCommentsButton = b_2.a(source, R.id.feed_item_comments_button, "field 'feedItemCommentsButton'", AppCompatImageButton.class);
    target.feedItemLikeButton = b_2.a(source, R.id.feed_item_like_button, "field 'feedItemLikeButton'", AppCompatImageButton.class);
    target.showMenuButton = b_2.a(source, R.id.feed_item_show_menu_button, "field 'showMenuButton'");
    target.mapLikesButton = b_2.a(source, R.id.feed_item_map_likes_button, "field 'mapLikesButton'");
  }

  /**
   * Nulls every bound view so the holder no longer points at the row's views, then drops the
   * target so a second call fails.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedItemImageView = null;
    target.feedItemProgress = null;
    target.feedItemLikeView = null;
    target.feedItemUserPhoto = null;
    target.feedItemPostTextView = null;
    target.feedItemSubtitleTextView = null;
    target.feedItemLikesTextView = null;
    target.feedItemCommentsTextView = null;
    target.feedItemCommentsButton = null;
    target.feedItemLikeButton = null;
    target.showMenuButton = null;
    target.mapLikesButton = null;

    this.target = null;
  }
}

/*
 * Holds the views of one feed detail row: the post image that keeps its aspect ratio, a loading
 * indicator, the like overlay, the author photo, the expandable post text, the subtitle, the like
 * and comment counts, and the like, comment, menu and likes-map buttons. The fields are
 * package-private so the generated binding class in this package can assign them.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renrevo.beta.R;
import com.seltatia.widgets.images.AspectRatioImageView;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

class FeedDetailViewHolder extends BaseViewHolder {

  @BindView(R.id.feed_item_image)
  AspectRatioImageView feedItemImageView;

  @BindView(R.id.feed_item_progress)
  View feedItemProgress;

  @BindView(R.id.feed_item_like_view)
  ImageView feedItemLikeView;

  @BindView(R.id.feed_item_user_photo)
  ImageView feedItemUserPhoto;

  @BindView(R.id.feed_item_post)
  ShowMoreTextView feedItemPostTextView;

  @BindView(R.id.feed_item_subtitle)
  TextView feedItemSubtitleTextView;

  @BindView(R.id.feed_item_likes)
  TextView feedItemLikesTextView;

  @BindView(R.id.feed_item_comments)
  TextView feedItemCommentsTextView;

  @BindView(R.id.feed_item_comments_button)
  AppCompatImageButton feedItemCommentsButton;

  @BindView(R.id.feed_item_like_button)
  AppCompatImageButton feedItemLikeButton;

  @BindView(R.id.feed_item_show_menu_button)
  View showMenuButton;

  @BindView(R.id.feed_item_map_likes_button)
  View mapLikesButton;
}

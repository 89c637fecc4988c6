/*
 * Holds the views of one detailed feed post row, which ButterKnife finds by layout id for the item
 * code to fill.
 */
package com.seltatia.feed.detail.ui

import com.seltatia.R
import android.support.v7.widget.AppCompatImageButton
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.images.AspectRatioImageView
import com.seltatia.widgets.recyclerview.ItemHolder

/**
 * Each field is lateinit, so reading one before ButterKnife binds the holder throws
 * UninitializedPropertyAccessException. A layout missing any of these ids makes the binding fail.
 */
class FeedDetailViewHolder : ItemHolder() {

    @BindView(R.id.feed_item_show_menu_button)
    lateinit var showMenuButton: View

    @BindView(R.id.feed_item_image)
    lateinit var feedItemImageView: AspectRatioImageView

    @BindView(R.id.feed_item_user_photo)
    lateinit var feedItemUserPhoto: ImageView

    @BindView(R.id.feed_item_subtitle)
    lateinit var feedItemSubtitleTextView: TextView

    @BindView(R.id.feed_item_progress)
    lateinit var feedItemProgress: View

    @BindView(R.id.feed_item_like_button)
    lateinit var feedItemLikeButton: AppCompatImageButton

    @BindView(R.id.feed_item_likes)
    lateinit var feedItemLikesTextView: TextView


    @BindView(R.id.feed_item_map_likes_button)
    lateinit var mapLikesButton: View

    /**
     * The type is ShowMoreTextView from this package, so the layout must declare that view class
     * under this id or the binding's cast fails.
     */
    @BindView(R.id.feed_item_post)
    lateinit var feedItemPostTextView: ShowMoreTextView

    @BindView(R.id.feed_item_comments)
    lateinit var feedItemCommentsTextView: TextView

    @BindView(R.id.feed_item_like_view)
    lateinit var feedItemLikeView: ImageView
}

package com.seltatia.feed.detail.ui

import android.support.v7.widget.AppCompatImageButton
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.seltatia.widgets.images.AspectRatioImageView
import com.seltatia.widgets.recyclerview.ItemHolder

/**
 * Every view is lateinit. Reading one before the holder is bound throws
 * UninitializedPropertyAccessException, so touch the views only in or after binding.
 */
class FeedDetailViewHolder : ItemHolder() {

    @BindView
    lateinit var showMenuButton: View

    @BindView
    lateinit var feedItemImageView: AspectRatioImageView

    @BindView
    lateinit var feedItemUserPhoto: ImageView

    @BindView
    lateinit var feedItemSubtitleTextView: TextView

    @BindView
    lateinit var feedItemProgress: View

    @BindView
    lateinit var feedItemLikeButton: AppCompatImageButton

    @BindView
    lateinit var feedItemLikesTextView: TextView


    @BindView
    lateinit var mapLikesButton: View

    @BindView
    lateinit var feedItemPostTextView: ShowMoreTextView

    @BindView
    lateinit var feedItemCommentsTextView: TextView

    @BindView
    lateinit var feedItemLikeView: ImageView
}

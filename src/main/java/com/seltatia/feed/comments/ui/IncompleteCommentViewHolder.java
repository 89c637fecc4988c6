/*
 * Holds the views of the incomplete-comment row that IncompleteCommentItem writes, fades and shows
 * or hides by state.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.RoundedCornerLayout;
import com.seltatia.widgets.recyclerview.ItemHolder;

/**
 * Views for the pending-comment layout, filled in by ButterKnife. root_view comes from the
 * com.renrevo.beta R class, the rest from com.seltatia.R.
 */
public class IncompleteCommentViewHolder extends ItemHolder {
    @BindView(R.id.feed_item_comment_post)
    TextView feedItemCommentContent;
    @BindView(R.id.feed_item_comment_time)
    TextView feedItemCommentTime;
    @BindView(R.id.feed_item_comment_user_photo)
    ImageView feedItemCommentUserPhoto;
    /**
     * In the error state this is a click target, along with the text view.
     */
    @BindView(com.renrevo.beta.R.id.root_view)
    RelativeLayout rootLayout;
    @BindView(R.id.root_view_inner)
    LinearLayout rootInnerLayout;
    /**
     * Faded together with the text while loading.
     */
    @BindView(R.id.feed_item_comment_user_photo_parent)
    RoundedCornerLayout feedItemCommentUserPhotoParent;
    /**
     * Typed as a plain View, since only its visibility is changed.
     */
    @BindView(R.id.progress_item_progress)
    View progressView;
    /**
     * Made visible only in the error state.
     */
    @BindView(R.id.feed_item_comment_error)
    ImageView errorIcon;
}

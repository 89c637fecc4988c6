/*
 * List row holder whose text, photo and time views are bound by resource id. The fields stay
 * package-private so that the binding class in this package can assign them.
 */
package com.seltatia.feed.comments.ui;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.ItemHolder;

public class CommentViewHolder extends ItemHolder {

    @BindView(R.id.feed_item_comment_post)
    TextView feedItemCommentContent;

    @BindView(R.id.feed_item_comment_user_photo)
    ImageView feedItemCommentUserPhoto;

    @BindView(R.id.feed_item_comment_time)
    TextView feedItemCommentTime;
}

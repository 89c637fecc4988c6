/*
 * Fills and clears IncompleteCommentViewHolder's view fields from a row view, using the same ids
 * as its BindView annotations.
 */
package com.seltatia.feed.comments.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.RoundedCornerLayout;

public class IncompleteCommentViewHolder_ViewBinding implements Unbinder {
    private IncompleteCommentViewHolder target;

    /**
     * Each lookup is required, so a row lacking one of these ids, or holding a view of another
     * type there, fails when the binding is created rather than at first use.
     */
    public IncompleteCommentViewHolder_ViewBinding(IncompleteCommentViewHolder target, View source) {
        this.target = target;

        target.feedItemCommentContent = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_post, "field 'feedItemCommentContent'", TextView.class);
        target.feedItemCommentTime = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_time, "field 'feedItemCommentTime'", TextView.class);
        target.feedItemCommentUserPhoto = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo, "field 'feedItemCommentUserPhoto'", ImageView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, com.renrevo.beta.R.id.root_view, "field 'rootLayout'", RelativeLayout.class);
        target.rootInnerLayout = Utils.findRequiredViewAsType(source, R.id.root_view_inner, "field 'rootInnerLayout'", LinearLayout.class);
        target.feedItemCommentUserPhotoParent = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_user_photo_parent, "field 'feedItemCommentUserPhotoParent'", RoundedCornerLayout.class);
        // This is looked up without a type cast because the field is a plain View.
        target.progressView = Utils.findRequiredView(source, R.id.progress_item_progress, "field 'progressView'");
        target.errorIcon = Utils.findRequiredViewAsType(source, R.id.feed_item_comment_error, "field 'errorIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        IncompleteCommentViewHolder target = this.target;
        // unbind may run only once, and a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this every view field is null, so the holder must be bound again before
        // IncompleteCommentItem touches its views.
        target.feedItemCommentContent = null;
        target.feedItemCommentTime = null;
        target.feedItemCommentUserPhoto = null;
        target.rootLayout = null;
        target.rootInnerLayout = null;
        target.feedItemCommentUserPhotoParent = null;
        target.progressView = null;
        target.errorIcon = null;
    }
}

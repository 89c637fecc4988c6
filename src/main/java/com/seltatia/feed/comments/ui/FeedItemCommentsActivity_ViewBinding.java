/*
 * Binds the activity's view fields: the constructor looks up each required view in source by id
 * and type and assigns it to the matching field. unbind then nulls those fields and clears target,
 * so a second unbind throws IllegalStateException.
 */
package com.seltatia.feed.comments.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FeedItemCommentsActivity_ViewBinding implements Unbinder {
    private FeedItemCommentsActivity target;

    public FeedItemCommentsActivity_ViewBinding(FeedItemCommentsActivity target, View source) {
        this.target = target;

        // The toolbar id comes from com.renrevo.beta.R, as in the activity's own annotation; the
        // other ids come from com.seltatia.R.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.feedItemCommentSend = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_item_new_comment_send, "field 'feedItemCommentSend'", AppCompatImageButton.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_comment_empty_text, "field 'emptyTextView'", TextView.class);
        target.feedItemNewCommentText = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_item_new_comment_text, "field 'feedItemNewCommentText'", EditText.class);
        target.feedItemUserPhoto = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_item_user_photo, "field 'feedItemUserPhoto'", ImageView.class);
        target.commentListView = Utils.findRequiredViewAsType(source, com.seltatia.R.id.feed_comment_list, "field 'commentListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedItemCommentsActivity target = this.target;
        // target is cleared on the first unbind, which is why a repeat call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.feedItemCommentSend = null;
        target.emptyTextView = null;
        target.feedItemNewCommentText = null;
        target.feedItemUserPhoto = null;
        target.commentListView = null;
    }
}

/*
 * Fills a SuggestedUserViewHolder's friendView and divider from a row view and nulls them again on
 * unbind. A missing id, or a friend view of the wrong type, makes the constructor throw, and
 * unbind can run only once.
 */
package com.seltatia.feed.suggested.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SuggestedUserViewHolder_ViewBinding implements Unbinder {
    private SuggestedUserViewHolder target;

    public SuggestedUserViewHolder_ViewBinding(SuggestedUserViewHolder target, View source) {
        this.target = target;

        target.friendView = Utils.findRequiredViewAsType(source, R.id.suggested_friend_view, "field 'friendView'", SuggestedFriendView.class);
        target.divider = Utils.findRequiredView(source, R.id.suggested_friend_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        SuggestedUserViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind hits the check above instead of running
        // twice.
        this.target = null;

        target.friendView = null;
        target.divider = null;
    }
}

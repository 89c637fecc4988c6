/*
 * Looks up the suggested-friends screen's toolbar, friend list and scroll-to-top button in a given
 * view tree, stores them in the activity's fields, and clears them again on unbind. The
 * constructor needs a view tree that already contains these ids, and unbind may be called only
 * once.
 */
package com.seltatia.feed.suggested.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class SuggestedFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private SuggestedFriendsActivity target;

    public SuggestedFriendsActivity_ViewBinding(SuggestedFriendsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.suggestedFriendsList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.suggested_friends_list, "field 'suggestedFriendsList'", RecyclerView.class);
        target.scrollToTopButton = Utils.findRequiredView(source, com.seltatia.R.id.suggested_friends_scroll_to_top_button, "field 'scrollToTopButton'");
    }

    @Override
    public void unbind() {
        SuggestedFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.suggestedFriendsList = null;
        target.scrollToTopButton = null;
    }
}

/*
 * Copies the toolbar and list views from the source view into a FeedUsersActivity's fields, and
 * nulls them again on unbind.
 */
package com.seltatia.feed.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FeedUsersActivity_ViewBinding<T extends FeedUsersActivity> implements Unbinder {
    protected T target;

    public FeedUsersActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.feedUsersList = Utils.a(source, R.id.feed_users_list, "field 'feedUsersList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.feedUsersList = null;

        this.target = null;
    }
}

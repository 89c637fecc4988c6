/*
 * Looks up FeedUsersActivity's toolbar and feed_users_list views in source and assigns them to the
 * activity's fields, failing if either id is absent or has the wrong view type. unbind nulls both
 * fields and throws IllegalStateException if called a second time.
 */
package com.seltatia.feed.followers.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FeedUsersActivity_ViewBinding implements Unbinder {
  private FeedUsersActivity target;

  public FeedUsersActivity_ViewBinding(FeedUsersActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feedUsersList = Utils.findRequiredViewAsType(source, R.id.feed_users_list, "field 'feedUsersList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feedUsersList = null;
  }
}

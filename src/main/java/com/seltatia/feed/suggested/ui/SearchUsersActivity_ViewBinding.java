/*
 * Binds SearchUsersActivity's toolbar and user list from a root view, and clears them again in
 * unbind.
 */
package com.seltatia.feed.suggested.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public final class SearchUsersActivity_ViewBinding implements Unbinder {
  private SearchUsersActivity target;

  public SearchUsersActivity_ViewBinding(SearchUsersActivity target, View source) {
    this.target = target;

    // The toolbar id comes from com.renrevo.beta.R, the list id from com.seltatia.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.searchList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.search_users_list, "field 'searchList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchUsersActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchList = null;
  }
}

/*
 * Connects the suggested-friends screen's toolbar and list fields to views found by id in the
 * inflated layout, and clears them again on unbind. unbind may run only once, because a second
 * call finds no target and throws.
 */
package com.seltatia.feed.suggestedfriends;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.renrevo.beta.R;

public class SuggestedFriendsActivity_ViewBinding<T extends SuggestedFriendsActivity> implements Unbinder {
  protected T target;

  public SuggestedFriendsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = b_2.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.suggestedFriendsList = b_2.a(source, R.id.suggested_friends_list, "field 'suggestedFriendsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind has no target left, so it fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.suggestedFriendsList = null;

    this.target = null;
  }
}

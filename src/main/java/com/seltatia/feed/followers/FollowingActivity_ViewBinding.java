/*
 * Connects FollowingActivity to its layout by looking up the toolbar and the following list in
 * source and storing them in the activity's fields. unbind clears both and throws if called a
 * second time. No click listeners are set here.
 */
package com.seltatia.feed.followers;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FollowingActivity_ViewBinding<T extends FollowingActivity> implements Unbinder {
  protected T target;

  public FollowingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.followingList = Utils.a(source, R.id.following_list, "field 'followingList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.followingList = null;

    this.target = null;
  }
}

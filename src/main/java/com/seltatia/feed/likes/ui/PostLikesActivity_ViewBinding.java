package com.seltatia.feed.likes.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

/**
 * Looks up the activity's toolbar and user list by id when constructed and clears both references
 * on unbind. Lookup fails at once if either view is missing or has a different type.
 */
public class PostLikesActivity_ViewBinding implements Unbinder {
  private PostLikesActivity target;

  public PostLikesActivity_ViewBinding(PostLikesActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.feedUsersList = Utils.findRequiredViewAsType(source, R.id.feed_users_list, "field 'feedUsersList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PostLikesActivity target = this.target;
    // Unbinding twice throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feedUsersList = null;
  }
}

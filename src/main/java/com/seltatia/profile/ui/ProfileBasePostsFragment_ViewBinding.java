/*
 * Binds four views from a posts-list layout to fields of a ProfileBasePostsFragment and clears
 * them in unbind. Each id must exist in the source view or the lookup throws. Unbind may be called
 * only once after construction.
 */
package com.seltatia.profile.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class ProfileBasePostsFragment_ViewBinding implements Unbinder {
  private ProfileBasePostsFragment target;

  public ProfileBasePostsFragment_ViewBinding(ProfileBasePostsFragment target, View source) {
    this.target = target;

    // The typed lookups cast to RecyclerView, SwipeRefreshLayout and FrameLayout.
    // scrollToTopButton stays a plain View.
    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    ProfileBasePostsFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}

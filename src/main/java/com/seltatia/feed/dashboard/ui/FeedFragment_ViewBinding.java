/*
 * Connects FeedFragment's four @BindView fields to views in the inflated layout. The constructor
 * looks up each view by id; the required-view helpers throw if a view is missing or has the wrong
 * type. unbind clears the fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.seltatia.feed.dashboard.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedFragment_ViewBinding implements Unbinder {
  private FeedFragment target;

  public FeedFragment_ViewBinding(FeedFragment target, View source) {
    this.target = target;

    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    FeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}

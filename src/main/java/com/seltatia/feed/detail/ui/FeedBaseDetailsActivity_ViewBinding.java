/*
 * Finds the toolbar, list, refresh layout, root frame and scroll-to-top button of a
 * FeedBaseDetailsActivity by id in the source view and assigns them to its fields; unbind undoes
 * this once. Each lookup throws if its id is missing, and every view except the scroll-to-top
 * button is also checked against its expected class.
 */
package com.seltatia.feed.detail.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedBaseDetailsActivity_ViewBinding implements Unbinder {
  private FeedBaseDetailsActivity target;

  public FeedBaseDetailsActivity_ViewBinding(FeedBaseDetailsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.feed_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    FeedBaseDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws IllegalStateException instead
    // of touching an activity that is already cleared.
    this.target = null;

    target.toolbar = null;
    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}

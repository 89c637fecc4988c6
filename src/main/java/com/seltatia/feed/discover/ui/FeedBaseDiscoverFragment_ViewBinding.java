/*
 * Looks up four views in an inflated FeedBaseDiscoverFragment layout and stores them on the
 * fragment, then sets those fields back to null in unbind. All lookups happen in the constructor,
 * and ButterKnife's required lookups throw if an id is absent or the view has the wrong type.
 * Because the fields are not left half-filled on success, the fragment can rely on all four being
 * set until unbind runs.
 */
package com.seltatia.feed.discover.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class FeedBaseDiscoverFragment_ViewBinding implements Unbinder {
  private FeedBaseDiscoverFragment target;

  public FeedBaseDiscoverFragment_ViewBinding(FeedBaseDiscoverFragment target, View source) {
    this.target = target;

    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
    // scrollToTopButton is fetched as a plain View, so any view type under that id is accepted.
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    FeedBaseDiscoverFragment target = this.target;
    // unbind works once per binding, and a second call throws because the first call nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above catch a repeated call.
    this.target = null;

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}

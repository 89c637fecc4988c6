/*
 * Connects the details screen's toolbar, list, refresh layout, root view and scroll-to-top button
 * to views found by id, and clears them on unbind. A second unbind throws because no target
 * remains.
 */
package com.seltatia.feed.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.renrevo.beta.R;

public class FeedBaseDetailsActivity_ViewBinding<T extends FeedBaseDetailsActivity> implements Unbinder {
  protected T target;

  public FeedBaseDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = b_2.a(source, R.id.feed_details_toolbar, "field 'toolbar'", Toolbar.class);
    target.feedList = b_2.a(source, R.id.feed_details_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = b_2.a(source, R.id.feed_details_list_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = b_2.a(source, R.id.feed_details_root_view, "field 'rootView'", FrameLayout.class);
    // The button field is typed as a plain View, so the lookup takes no class argument.
    target.scrollToTopButton = b_2.a(source, R.id.feed_details_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which the fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;

    this.target = null;
  }
}

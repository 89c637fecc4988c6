/*
 * Binds FeedFragment's five view fields from the inflated layout by id, and clears them again. The
 * constructor assigns each field from source, and unbind sets them and its own target reference to
 * null.
 */
package com.seltatia.feed.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FeedFragment_ViewBinding<T extends FeedFragment> implements Unbinder {
  protected T target;

  public FeedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.feedList = Utils.a(source, R.id.feed_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.a(source, R.id.feed_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = Utils.a(source, R.id.feed_root_view, "field 'rootView'", FrameLayout.class);
    target.feedIntroView = Utils.a(source, R.id.feed_intro_view, "field 'feedIntroView'");
    target.scrollToTopButton = Utils.a(source, R.id.feed_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws IllegalStateException, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.feedIntroView = null;
    target.scrollToTopButton = null;

    // Dropping target also keeps this binding from holding on to the fragment.
    this.target = null;
  }
}

/*
 * Finds each view marked with @BindView in the inflated layout and assigns it to
 * FeedBaseGalleryActivity. unbind clears those fields again and may be called only once.
 */
package com.seltatia.feed.gallery.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.seltatia.R;

public class FeedBaseGalleryActivity_ViewBinding implements Unbinder {
  private FeedBaseGalleryActivity target;

  public FeedBaseGalleryActivity_ViewBinding(FeedBaseGalleryActivity target, View source) {
    this.target = target;

    // The findRequired lookups fail with an exception when the id is missing or the view has the
    // wrong type, so a broken layout shows up at bind time.
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_gallery_toolbar, "field 'toolbar'", Toolbar.class);
    target.feedList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_gallery_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_gallery_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.feed_gallery_root_view, "field 'rootView'", FrameLayout.class);
    // The field is a plain View, so no type check is needed here.
    target.scrollToTopButton = butterknife.internal.Utils.findRequiredView(source, R.id.feed_gallery_scroll_to_top_button, "field 'scrollToTopButton'");
  }

  @Override
  public void unbind() {
    FeedBaseGalleryActivity target = this.target;
    // A second unbind() throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.scrollToTopButton = null;
  }
}

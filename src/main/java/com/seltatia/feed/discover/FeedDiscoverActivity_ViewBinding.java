/*
 * Fills FeedDiscoverActivity's eight bound fields by looking them up by id in the given source
 * view, and clears them on unbind. Typed lookups are used where the activity needs a specific
 * class: the list, refresh layout, root frame and toolbar. The constructor fails if any id is
 * missing or has the wrong type, so the layout must contain every id. unbind can run only once.
 */
package com.seltatia.feed.discover;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class FeedDiscoverActivity_ViewBinding<T extends FeedDiscoverActivity> implements Unbinder {
  protected T target;

  public FeedDiscoverActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup assigns straight into a field of the activity. These fields must stay
    // non-private for this class to reach them.
    target.feedList = Utils.findRequiredViewAsType(source, R.id.feed_list, "field 'feedList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.feed_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.locationRationale = Utils.findRequiredView(source, R.id.location_rationale, "field 'locationRationale'");
    target.allowLocationPermissionButton = Utils.findRequiredView(source, R.id.allow_location_permission_button, "field 'allowLocationPermissionButton'");
    target.enableLocationPermissionButton = Utils.findRequiredView(source, R.id.enable_location_permission_button, "field 'enableLocationPermissionButton'");
    target.rootView = Utils.findRequiredViewAsType(source, R.id.feed_discovery_root_view, "field 'rootView'", FrameLayout.class);
    target.scrollToTopButton = Utils.findRequiredView(source, R.id.feed_discover_scroll_to_top_button, "field 'scrollToTopButton'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, and a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedList = null;
    target.swipeRefreshLayout = null;
    target.locationRationale = null;
    target.allowLocationPermissionButton = null;
    target.enableLocationPermissionButton = null;
    target.rootView = null;
    target.scrollToTopButton = null;
    target.toolbar = null;

    // Dropping the target completes the unbinding, and any later unbind call then fails the check
    // above.
    this.target = null;
  }
}

/*
 * Binds a toolbar, a tab strip and a pager from an inflated FeedDiscoverActivity layout onto the
 * activity's fields, and clears them in unbind. The constructor does every lookup, so it must run
 * before unbind. unbind is single-use: it nulls target first, which makes a second call throw
 * IllegalStateException. The field named tableLayout holds the TabLayout.
 */
package com.seltatia.feed.discover.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public final class FeedDiscoverActivity_ViewBinding implements Unbinder {
  private FeedDiscoverActivity target;

  public FeedDiscoverActivity_ViewBinding(FeedDiscoverActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the imported R, and the tab and pager ids from com.seltatia.R. All
    // three must exist in source.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, com.seltatia.R.id.discover_tabs, "field 'tableLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.seltatia.R.id.discover_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FeedDiscoverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are cleared is what makes the check above reject repeat
    // calls.
    this.target = null;

    // After this the three fields are null, so any later use of them on the activity sees null
    // until a new binding is made.
    target.toolbar = null;
    target.tableLayout = null;
    target.viewPager = null;
  }
}

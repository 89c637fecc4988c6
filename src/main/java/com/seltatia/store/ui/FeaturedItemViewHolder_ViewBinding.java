/*
 * Connects a FeaturedItemViewHolder to its layout. The constructor looks up the pager and the tab
 * layout by id, throwing if either is missing or of another type. unbind nulls both fields and the
 * kept target.
 */
package com.seltatia.store.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

/**
 * Provides unbinding capabilities for {@link FeaturedItemViewHolder}.
 */
public class FeaturedItemViewHolder_ViewBinding<T extends FeaturedItemViewHolder> implements Unbinder {
  /**
   * A reference to the bound target. This should only be accessed in
   * {@link #unbind()}.
   */
  protected T target;

  public FeaturedItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.featured_collections_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tabLayout = null;

    this.target = null;
  }
}

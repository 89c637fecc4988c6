/*
 * Connects a StoreActivity to its content view. The constructor looks up the root frame, the
 * toolbar and the item list by id, and a missing id or wrong view type throws. unbind nulls all
 * three fields and drops the kept target.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

/**
 * Provides unbinding capabilities for {@link StoreActivity}.
 */
public class StoreActivity_ViewBinding<T extends StoreActivity> implements Unbinder {
  /**
   * A reference to the bound target. This should only be accessed in
   * {@link #unbind()}.
   */
  protected T target;

  public StoreActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.storeItemsList = Utils.findRequiredViewAsType(source, R.id.store_items_list, "field 'storeItemsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootView = null;
    target.toolbar = null;
    target.storeItemsList = null;

    this.target = null;
  }
}

/*
 * Connects a StoreCollectionsItemViewHolder to its row layout. The constructor fills the name
 * text, the inner list and the header from the view by id, throwing if one is missing. unbind
 * nulls the three fields and the kept target.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

/**
 * Provides unbinding capabilities for {@link StoreCollectionsItemViewHolder}.
 */
public class StoreCollectionsItemViewHolder_ViewBinding<T extends StoreCollectionsItemViewHolder> implements Unbinder {
  /**
   * A reference to the bound target. This should only be accessed in
   * {@link #unbind()}.
   */
  protected T target;

  public StoreCollectionsItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.storeItemName = Utils.findRequiredViewAsType(source, R.id.store_item_name, "field 'storeItemName'", TextView.class);
    target.collectionsList = Utils.findRequiredViewAsType(source, R.id.store_item_list, "field 'collectionsList'", RecyclerView.class);
    // The header field is a plain View, so the untyped lookup is used and no type check is made.
    target.storeItemHeader = Utils.findRequiredView(source, R.id.store_item_header, "field 'storeItemHeader'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeItemName = null;
    target.collectionsList = null;
    target.storeItemHeader = null;

    this.target = null;
  }
}

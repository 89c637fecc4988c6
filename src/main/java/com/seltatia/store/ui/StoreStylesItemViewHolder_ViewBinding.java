/*
 * Connects a StoreStylesItemViewHolder to its row layout. The constructor fills the name, list,
 * header and more-button fields by id and sets a click listener on the more button that calls
 * onMoreButtonClick. unbind nulls those fields, removes that listener and drops the target.
 */
package com.seltatia.store.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

/**
 * Provides unbinding capabilities for {@link StoreStylesItemViewHolder}.
 */
public class StoreStylesItemViewHolder_ViewBinding<T extends StoreStylesItemViewHolder> implements Unbinder {
  /**
   * A reference to the bound target. This should only be accessed in
   * {@link #unbind()}.
   */
  protected T target;

  /**
   * Kept apart from target.moreButton so that unbind can still reach the button to remove its
   * listener after the holder's field is cleared.
   */
  private View moreButtonView;

  public StoreStylesItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.storeItemName = Utils.findRequiredViewAsType(source, R.id.store_item_name, "field 'storeItemName'", TextView.class);
    target.storeItemList = Utils.findRequiredViewAsType(source, R.id.store_item_list, "field 'storeItemList'", RecyclerView.class);
    target.storeItemHeader = Utils.findRequiredView(source, R.id.store_item_header, "field 'storeItemHeader'");
    View view;
    view = Utils.findRequiredView(source, R.id.more_button, "field 'moreButton' and method 'onMoreButtonClick'");
    target.moreButton = view;
    moreButtonView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling
    // onMoreButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMoreButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeItemName = null;
    target.storeItemList = null;
    target.storeItemHeader = null;
    target.moreButton = null;

    // Removing the listener drops the button's hold on the anonymous class, which captured target.
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;

    this.target = null;
  }
}

/*
 * RecyclerView holder that connects a row to the LifecycleItem currently shown in it. The item's
 * ItemHolder is created on the first bind and reused on every later bind. This works only if each
 * item bound to the row builds a compatible holder type, which the shared view type ensures.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

class ItemViewHolder extends RecyclerView.ViewHolder {

  private ItemHolder holder;
  private LifecycleItem item;

  public ItemViewHolder(View itemView) {
    super(itemView);
  }

  @SuppressWarnings("unchecked")
  public void bind(LifecycleItem item) {
    this.item = item;

    ItemHolder itemHolder = ensureHolder(item);

    // CREATE is emitted on every bind, before bindHolder runs.
    item.dispatchCreate();
    item.bindHolder(itemHolder);
  }

  private ItemHolder ensureHolder(LifecycleItem item) {
    if(holder == null) {
      holder = item.createHolder();
      // ButterKnife binds annotated fields first, and then setView lets subclasses look up views
      // by id.
      ButterKnife.bind(holder, itemView);
      holder.setView(itemView);
    }
    holder.viewHolder = this;
    return holder;
  }

  public void unbind() {
    item.dispatchUnbind();
    item.unbindHolder(holder);
    // The back reference is cleared, but the holder itself stays cached for the next bind.
    holder.viewHolder = null;
    item = null;
  }
}

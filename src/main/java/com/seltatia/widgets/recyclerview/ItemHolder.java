/*
 * Base holder for an item's views. ItemViewHolder stores the inflated row in itemView and points
 * viewHolder at itself while the item is bound.
 */
package com.seltatia.widgets.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemHolder {

  public View itemView;
  public RecyclerView.ViewHolder viewHolder;

  public void setView(View itemView) {
    this.itemView = itemView;
  }
}

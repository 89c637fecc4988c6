/*
 * RecyclerView adapter over a list of LifecycleItem objects, with an optional ProgressItem footer
 * at the end. Each item's view type is a layout resource, which onCreateViewHolder inflates.
 * ItemViewHolder forwards bind and recycle calls to the item. While showFooter is true, position
 * items.size() maps to the footer and every other position indexes the data list. Each mutation
 * edits the list and then sends the matching notify call.
 */
package com.seltatia.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final LayoutInflater inflater;
  private List<LifecycleItem> items = new ArrayList<>();
  private ProgressItem footerItem;
  private boolean showFooter = true;

  public ItemAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    footerItem = new ProgressItem();
    refresh();
  }

  /**
   * Only changes what getItemCount reports; no notify call is sent here.
   */
  public void setShowFooter(boolean showFooter) {
    this.showFooter = showFooter;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    try {
      // viewType comes from getItemViewType, so it is the item's layout id. Passing attachToRoot
      // false leaves it to RecyclerView to add the view.
      final View view = inflater.inflate(viewType, parent, false);
      return new ItemViewHolder(view);
    } catch (InflateException e) {
      timber.log.Timber.e(e);
      e.printStackTrace();
      // A failed inflate is rethrown instead of yielding a holder.
      throw e;
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LifecycleItem itemForPosition = itemAt(position);
    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
    itemViewHolder.bind(itemForPosition);
  }

  private LifecycleItem itemAt(int position) {
    // Example: with 3 data items, position 3 is the footer and positions 0 to 2 come from the
    // list.
    return position == items.size() ? footerItem : items.get(position);
  }

  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    // Releases the item's holder and emits UNBIND to the item's lifecycle streams.
    super.onViewRecycled(holder);
    ((ItemViewHolder)holder).unbind();
  }

  @Override
  public int getItemViewType(int position) {
    LifecycleItem itemAt = itemAt(position);
    return itemAt.getViewType();
  }

  @Override
  public int getItemCount() {
    return showFooter ? items.size() + 1 : items.size();
  }

  public void addItem(LifecycleItem item) {
    // Inserts at dataCount(), which comes before the footer, so the footer stays last.
    int start = dataCount();
    items.add(start, item);
    notifyItemInserted(start);
  }

  public void addItemAt(int position, LifecycleItem item) {
    items.add(position, item);
    notifyItemInserted(position);
  }

  public void setItem(int position, LifecycleItem item) {
    // On an empty list the position is ignored and the item is appended. Otherwise the position
    // must already be in range.
    if(dataCount() == 0) {
      addItem(item);
    } else {
      items.set(position, item);
      // The non-null payload marks this as a partial change of the same position.
      notifyItemChanged(position, "payload");
    }
  }

  public <T extends LifecycleItem> void addItems(List<T> newItems) {
    int start = dataCount();
    items.addAll(start, newItems);
    notifyItemRangeInserted(start, newItems.size());
  }

  public void clear() {
    items.clear();
    refresh();
  }

  public List<LifecycleItem> getItems() {
    // Returns the live list, so editing it directly sends no notify call.
    return items;
  }

  public <T extends LifecycleItem> void removeItem(T item) {
    // indexOf matches by equals, so this removes the first equal item. An item that is not found
    // gives -1 and the method returns without doing anything.
    int index = items.indexOf(item);
    if (index < 0 || index >= items.size())
      return;

    items.remove(index);
    notifyItemRemoved(index);
  }

  public void removeItemAt(int position) {
    if( position < 0 || position >= items.size())
      return;

    items.remove(position);
    notifyItemRemoved(position);
  }

  public ProgressItem getFooterItem() {
    return footerItem;
  }

  private void refresh() {
    notifyDataSetChanged();
  }

  public int dataCount() {
    return items.size();
  }

  public void moveItem(int fromPosition, int toPosition) {
    // Moves the item by adjacent swaps, so the items in between shift one step. Example: moving
    // from 1 to 3 swaps (1,2) and then (2,3). The moved item ends at 3, and the old items at 2 and
    // 3 end at 1 and 2.
    if (fromPosition < toPosition) {
      for (int i = fromPosition; i < toPosition; i++) {
        Collections.swap(items, i, i + 1);
      }
    } else {
      for (int i = fromPosition; i > toPosition; i--) {
        Collections.swap(items, i, i - 1);
      }
    }
    // A single notifyItemMoved matches the single net move that the swaps produce.
    notifyItemMoved(fromPosition, toPosition);
  }
}

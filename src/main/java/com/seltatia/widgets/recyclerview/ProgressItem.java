/*
 * Footer item that shows or hides a progress row. The requested state is stored in visibility, so
 * show() and hide() work before any row is bound. bindProgressHolder saves the holder and applies
 * the stored state immediately. The item starts out HIDDEN.
 */
package com.seltatia.widgets.recyclerview;

import android.view.View;

import com.seltatia.R;

public class ProgressItem extends LifecycleItem {

  public static final int VISIBLE = 0;
  public static final int HIDDEN = 1;

  /**
   * Holds the last holder that was bound. Unbinding does not clear it, so later show or hide calls
   * still reach that view.
   */
  private ProgressHolder holder;

  private int visibility = HIDDEN;

  @Override
  public int getViewType() {
    return R.layout.feed_item_progress;
  }

  public ProgressHolder newHolder() {
    return new ProgressHolder();
  }

  public void bindProgressHolder(ProgressHolder progressHolder) {
    holder = progressHolder;
    applyVisibility();
  }

  public void show() {
    this.visibility = VISIBLE;
    applyVisibility();
  }

  public void hide() {
    this.visibility = HIDDEN;
    applyVisibility();
  }

  /**
   * Uses GONE rather than INVISIBLE, so a hidden footer takes up no space in the list.
   */
  private void applyVisibility() {
    if(holder != null) {
      if (visibility == VISIBLE) {
        holder.rootView.setVisibility(View.VISIBLE);
        holder.progressView.setVisibility(View.VISIBLE);
      } else if (visibility == HIDDEN) {
        holder.rootView.setVisibility(View.GONE);
        holder.progressView.setVisibility(View.GONE);
      }
    }
  }

  public void unbindProgressHolder(ProgressHolder progressHolder) {
  }

  @Override public ItemHolder createHolder() {
    return newHolder();
  }

  @Override
  public void unbindHolder(ItemHolder itemHolder) {
    unbindProgressHolder((ProgressHolder)itemHolder);
  }

  @Override public void bindHolder(ItemHolder itemHolder) {
    bindProgressHolder((ProgressHolder)itemHolder);
  }
}

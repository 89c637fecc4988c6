/*
 * List item that shows one string in a TextView and runs an Action when the text is clicked.
 * ItemAdapter inflates getViewType() as a layout, so viewType must be a layout resource, and
 * textViewId selects the TextView inside that layout. createHolder and the bind and unbind
 * overrides cast the generic ItemHolder to TextHolder.
 */
package com.seltatia.widgets.items;

import android.view.View;

import com.seltatia.callbacks.Action;
import com.seltatia.widgets.recyclerview.ItemHolder;
import com.seltatia.widgets.recyclerview.LifecycleItem;

public class TextItem extends LifecycleItem {
  private Action clickHandler;
  private final String text;
  private int viewType;
  private int textViewId;

  public TextItem(Action clickHandler, int viewType, int textViewId, String text) {
    this.clickHandler = clickHandler;
    this.text = text;
    this.viewType = viewType;
    this.textViewId = textViewId;
  }

  @Override public int getViewType() {
    return viewType;
  }

  public TextHolder newHolder() {
    return new TextHolder(textViewId);
  }

  public void bindTextHolder(TextHolder holder) {
    // The listener and the text are set again on every bind, replacing whatever a recycled view
    // showed before.
    holder.textView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        clickHandler.invoke();
      }
    });
    holder.textView.setText(text);
  }

  /**
   * Does nothing, so the click listener stays on the view until the next bind replaces it.
   */
  public void unbindTextHolder(TextHolder holder) {
  }

  @Override public ItemHolder createHolder() {
    return newHolder();
  }

  @Override public void unbindHolder(ItemHolder holder) {
    unbindTextHolder((TextHolder)holder);
  }

  @Override public void bindHolder(ItemHolder holder) {
    bindTextHolder((TextHolder)holder);
  }
}

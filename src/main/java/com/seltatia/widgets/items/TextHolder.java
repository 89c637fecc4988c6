/*
 * Holder for a text row that looks up its TextView using an id passed in at construction.
 */
package com.seltatia.widgets.items;

import android.view.View;
import android.widget.TextView;

import com.seltatia.widgets.recyclerview.ItemHolder;

public class TextHolder extends ItemHolder {
  TextView textView;
  private int textViewId;

  TextHolder(int textViewId) {
    this.textViewId = textViewId;
  }

  @Override
  public void setView(View view) {
    super.setView(view);
    // Runs after the base setView so that itemView is already set. The view with this id must be a
    // TextView, or the cast throws.
    textView = (TextView) itemView.findViewById(textViewId);
  }
}

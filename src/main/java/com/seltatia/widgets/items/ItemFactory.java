/*
 * Injectable factory that builds TextItem instances from a click action, a view type, a text view
 * id and the text.
 */
package com.seltatia.widgets.items;

import javax.inject.Inject;

import com.seltatia.callbacks.Action;

public class ItemFactory {

  @Inject
  public ItemFactory() {
  }

  public TextItem createItem(Action clickHandler, int viewType, int textViewId, String text) {
    return new TextItem(clickHandler, viewType, textViewId, text);
  }
}

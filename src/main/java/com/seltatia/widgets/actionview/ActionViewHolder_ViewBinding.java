/*
 * Assigns ActionViewHolder's text view from the item view by id. a() clears the field and the
 * target.
 */
package com.seltatia.widgets.actionview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renrevo.beta.R;

public class ActionViewHolder_ViewBinding<T extends ActionViewHolder> implements Unbinder {
  protected T target;

  public ActionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.actionText = butterknife.a.b_2.a(source, R.id.action_list_item_text, "field 'actionText'", TextView.class);
  }

  @Override public void a() {
    T target = this.target;
    // target is null after the first clear, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionText = null;

    this.target = null;
  }
}

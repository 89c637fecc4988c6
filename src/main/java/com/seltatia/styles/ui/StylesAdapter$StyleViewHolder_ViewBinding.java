/*
 * Connects the image, daily indicator, name and check mark of one style list item to a
 * StyleViewHolder, and clears those fields on unbind. Each id must exist in the item layout.
 * unbind may run only once.
 */
package com.seltatia.styles.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class StylesAdapter$StyleViewHolder_ViewBinding<T extends StylesAdapter.StyleViewHolder> implements Unbinder {
  protected T target;

  public StylesAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.styleImage = Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
    // Kept as a plain View because the adapter only switches its visibility.
    target.styleDailyIndicator = Utils.findRequiredView(source, R.id.style_daily_indicator, "field 'styleDailyIndicator'");
    target.styleName = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'styleName'", TextView.class);
    target.checkedMark = Utils.findRequiredView(source, R.id.checked_mark, "field 'checkedMark'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.styleImage = null;
    target.styleDailyIndicator = null;
    target.styleName = null;
    target.checkedMark = null;

    // Clearing target makes any second unbind throw.
    this.target = null;
  }
}

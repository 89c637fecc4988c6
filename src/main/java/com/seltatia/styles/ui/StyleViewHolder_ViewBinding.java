/*
 * Looks up the six views of a style list item by id and stores them in a StyleViewHolder, failing
 * at once if any is missing or has the wrong type. unbind nulls those fields again and may be
 * called only once per binding.
 */
package com.seltatia.styles.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class StyleViewHolder_ViewBinding implements Unbinder {
  private StyleViewHolder target;

  public StyleViewHolder_ViewBinding(StyleViewHolder target, View source) {
    this.target = target;

    target.styleImage = Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
    target.styleDailyIndicator = Utils.findRequiredView(source, R.id.style_daily_indicator, "field 'styleDailyIndicator'");
    target.styleName = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'styleName'", TextView.class);
    target.checkedMark = Utils.findRequiredView(source, R.id.checked_mark, "field 'checkedMark'");
    target.lockView = Utils.findRequiredViewAsType(source, R.id.lock_image, "field 'lockView'", ImageView.class);
    target.styleProgress = Utils.findRequiredView(source, R.id.style_progress, "field 'styleProgress'");
  }

  @Override
  public void unbind() {
    StyleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind hit the exception above and drops the binding's hold on
    // the holder.
    this.target = null;

    target.styleImage = null;
    target.styleDailyIndicator = null;
    target.styleName = null;
    target.checkedMark = null;
    target.lockView = null;
    target.styleProgress = null;
  }
}

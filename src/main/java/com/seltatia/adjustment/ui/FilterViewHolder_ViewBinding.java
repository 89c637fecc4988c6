/*
 * Finds the title text, the value text and the double-tap seek bar inside an item view, stores
 * them on a FilterViewHolder, and clears them again on unbind. No listeners are attached, so
 * unbind only has to null the three fields.
 */
package com.seltatia.adjustment.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;
import com.seltatia.widgets.DoubleTapSeekBar;

public final class FilterViewHolder_ViewBinding implements Unbinder {
  private FilterViewHolder target;

  public FilterViewHolder_ViewBinding(FilterViewHolder target, View source) {
    this.target = target;

    target.titleTextView =
        Utils.findRequiredViewAsType(source, R.id.adjustment_transformation_title, "field 'titleTextView'",
            TextView.class);
    target.valueTextView =
        Utils.findRequiredViewAsType(source, R.id.adjustment_transformation_value_text, "field 'valueTextView'",
            TextView.class);
    target.valueSeekBar =
        Utils.findRequiredViewAsType(source, R.id.adjustment_transformation_value, "field 'valueSeekBar'",
            DoubleTapSeekBar.class);
  }

  @Override
  public void unbind() {
    FilterViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.valueTextView = null;
    target.valueSeekBar = null;
  }
}

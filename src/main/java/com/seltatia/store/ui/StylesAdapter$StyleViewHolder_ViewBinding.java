package com.seltatia.store.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

/**
 * Provides unbinding capabilities for {@link StylesAdapter.StyleViewHolder}.
 */
public class StylesAdapter$StyleViewHolder_ViewBinding<T extends StylesAdapter.StyleViewHolder> implements Unbinder {
  /**
   * A reference to the bound target. This should only be accessed in
   * {@link #unbind()}.
   */
  protected T target;

  /**
   * style_image must exist as an ImageView. Otherwise ButterKnife.bind in the holder constructor
   * fails.
   */
  public StylesAdapter$StyleViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.styleImage = Utils.findRequiredViewAsType(source, R.id.style_image, "field 'styleImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The reference is cleared, and target is nulled so a second unbind throws.
    target.styleImage = null;

    this.target = null;
  }
}

/*
 * Butter Knife binding: the constructor assigns the holder's spaceView from the source view, and
 * unbind nulls it and may run only once.
 */
package com.seltatia.widgets.space;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public class SpaceViewHolder_ViewBinding implements Unbinder {
  private SpaceViewHolder target;

  public SpaceViewHolder_ViewBinding(SpaceViewHolder target, View source) {
    this.target = target;

    target.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
  }

  @Override
  public void unbind() {
    SpaceViewHolder target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spaceView = null;
  }
}

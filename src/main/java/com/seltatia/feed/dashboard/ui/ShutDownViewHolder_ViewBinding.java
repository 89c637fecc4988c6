/*
 * Binds the single get-link button of a ShutDownViewHolder from the view with id
 * feed_shutdown_get_link_button and nulls it on unbind. A missing view throws when the binding is
 * built, and a second unbind throws IllegalStateException.
 */
package com.seltatia.feed.dashboard.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class ShutDownViewHolder_ViewBinding implements Unbinder {
  private ShutDownViewHolder target;

  public ShutDownViewHolder_ViewBinding(ShutDownViewHolder target, View source) {
    this.target = target;

    target.getLinkButton = Utils.findRequiredView(source, R.id.feed_shutdown_get_link_button, "field 'getLinkButton'");
  }

  @Override
  public void unbind() {
    ShutDownViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getLinkButton = null;
  }
}

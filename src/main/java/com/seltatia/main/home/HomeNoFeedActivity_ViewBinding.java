/*
 * Finds HomeNoFeedActivity's toolbar by id in the source view when constructed, and clears it
 * along with its own target reference on unbind.
 */
package com.seltatia.main.home;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class HomeNoFeedActivity_ViewBinding implements Unbinder {
  private HomeNoFeedActivity target;

  public HomeNoFeedActivity_ViewBinding(HomeNoFeedActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.home_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    HomeNoFeedActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}

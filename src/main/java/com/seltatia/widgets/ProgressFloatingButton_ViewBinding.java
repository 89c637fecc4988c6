/*
 * Binds a ProgressFloatingButton's icon and progress bar fields from the views under source, and
 * clears them again on unbind. A missing or wrongly typed view makes the constructor throw, and
 * unbind works once per instance and throws if called again.
 */
package com.seltatia.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class ProgressFloatingButton_ViewBinding implements Unbinder {
  private ProgressFloatingButton target;

  public ProgressFloatingButton_ViewBinding(ProgressFloatingButton target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressFloatingButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
    target.progressBar = null;
  }
}

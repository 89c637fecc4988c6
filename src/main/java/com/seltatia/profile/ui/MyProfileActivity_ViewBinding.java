/*
 * Assigns the Toolbar found by id in source to the MyProfileActivity field, failing if it is
 * missing or of another type. unbind nulls the field and then the target, so a repeated unbind
 * throws.
 */
package com.seltatia.profile.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class MyProfileActivity_ViewBinding<T extends MyProfileActivity> implements Unbinder {
  protected T target;

  public MyProfileActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}

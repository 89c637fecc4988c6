/*
 * Assigns BaseGalleryActivity's toolbar and images list from the given root view by id. unbind
 * nulls both fields and drops the target, and a second unbind throws IllegalStateException.
 */
package com.seltatia.ui.gallery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class BaseGalleryActivity_ViewBinding<T extends BaseGalleryActivity> implements Unbinder {
  protected T target;

  public BaseGalleryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imagesList = Utils.a(source, R.id.images_list, "field 'imagesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.imagesList = null;

    this.target = null;
  }
}

/*
 * ButterKnife binding for BaseGalleryActivity: the constructor looks up the toolbar and image list
 * in the source view and assigns them, and unbind sets them back to null.
 */
package com.seltatia.main.gallery;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrevo.beta.R;

public class BaseGalleryActivity_ViewBinding implements Unbinder {
  private BaseGalleryActivity target;

  public BaseGalleryActivity_ViewBinding(BaseGalleryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imagesList = Utils.findRequiredViewAsType(source, com.seltatia.R.id.images_list, "field 'imagesList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseGalleryActivity target = this.target;
    // Target is nulled before the fields are cleared, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imagesList = null;
  }
}

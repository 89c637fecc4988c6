/*
 * Binds StyleCropActivity's aspect-ratio list and crop view from a source view and hooks the save
 * and cancel buttons to saveCrop and cancelCrop. The button views are kept only in this binding,
 * since the activity has no fields for them, so that unbind can remove their listeners after
 * clearing the activity's fields. unbind may be called only once.
 */
package com.seltatia.adjustment.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyft.android.scissors2.CropView;
import com.seltatia.R;

public final class StyleCropActivity_ViewBinding implements Unbinder {
  private StyleCropActivity target;

  private View saveView;

  private View cancelView;

  public StyleCropActivity_ViewBinding(final StyleCropActivity target, View source) {
    this.target = target;

    View view;
    target.aspectRatioRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.aspect_ratio_list, "field 'aspectRatioRecyclerView'",
            RecyclerView.class);
    target.cropView = Utils.findRequiredViewAsType(source, R.id.crop_view, "field 'cropView'", CropView.class);
    view = Utils.findRequiredView(source, R.id.save_button, "method 'saveCrop'");
    saveView = view;
    // Debounced, so a quick second tap does not run saveCrop again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCrop();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'cancelCrop'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelCrop();
      }
    });
  }

  @Override
  public void unbind() {
    StyleCropActivity target = this.target;
    // target is cleared by the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aspectRatioRecyclerView = null;
    target.cropView = null;

    // The listeners reference the activity through target, so they are detached to stop the views
    // keeping it reachable.
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

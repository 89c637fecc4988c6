/*
 * Looks up AdjustmentActivity's views inside a source view, stores them in the activity's fields
 * and wires five buttons to the activity's click handlers; unbind reverses all of it. Every lookup
 * is required, so the constructor must run after a layout holding all these ids is in place. The
 * binding keeps its own references to the clicked views so that unbind can detach their listeners
 * after the activity's fields are nulled. unbind may be called only once.
 */
package com.seltatia.adjustment.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrevo.beta.R;
import com.seltatia.adjustment.gpu.FilterImageView;
import com.seltatia.widgets.ProgressFloatingButton;

public final class AdjustmentActivity_ViewBinding implements Unbinder {
  private AdjustmentActivity target;

  /**
   * Views that carry a listener are kept here because cancel, reset and crop have no field on the
   * activity, yet unbind still needs them to remove the listeners.
   */
  private View segmentationView;

  private View saveView;

  private View cancelView;

  private View resetView;

  private View cropView;

  public AdjustmentActivity_ViewBinding(final AdjustmentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field or method, if the id is missing
    // or the view is not of the requested type.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.gpuImageView =
        Utils.findRequiredViewAsType(source, com.seltatia.R.id.adjustment_image, "field 'gpuImageView'",
            FilterImageView.class);
    target.settingsList =
        Utils.findRequiredViewAsType(source, com.seltatia.R.id.adjustment_settings, "field 'settingsList'",
            RecyclerView.class);
    // The description names both the field and the handler, so a missing view reports both uses.
    view = Utils.findRequiredView(source, com.seltatia.R.id.adjustment_segmentation_image,
        "field 'segmentationButton' and method 'onSegmentationClick'");
    target.segmentationButton = Utils.castView(view, com.seltatia.R.id.adjustment_segmentation_image,
        "field 'segmentationButton'", ProgressFloatingButton.class);
    segmentationView = view;
    // A debouncing listener ignores a click that follows another before it is re-enabled, so rapid
    // taps do not run onSegmentationClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSegmentationClick();
      }
    });
    view = Utils.findRequiredView(source, com.seltatia.R.id.adjustment_save,
        "field 'saveButton' and method 'onSaveClick'");
    target.saveButton = Utils.castView(view, com.seltatia.R.id.adjustment_save, "field 'saveButton'",
        ProgressFloatingButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClick();
      }
    });
    // buttonsLayout and progressBar are stored as plain View, with no cast and no listener.
    target.buttonsLayout = Utils.findRequiredView(source, com.seltatia.R.id.flexbox_layout, "field 'buttonsLayout'");
    target.progressBar = Utils.findRequiredView(source, com.seltatia.R.id.adjustment_progress, "field 'progressBar'");
    // Cancel, reset and crop buttons get a listener but no field in the activity.
    view = Utils.findRequiredView(source, com.seltatia.R.id.adjustment_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, com.seltatia.R.id.adjustment_reset, "method 'onResetClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClick();
      }
    });
    view = Utils.findRequiredView(source, com.seltatia.R.id.adjustment_crop_image, "method 'onCropClick'");
    cropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClick();
      }
    });
  }

  @Override
  public void unbind() {
    AdjustmentActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.gpuImageView = null;
    target.settingsList = null;
    target.segmentationButton = null;
    target.saveButton = null;
    target.buttonsLayout = null;
    target.progressBar = null;

    // Each anonymous listener holds the activity through target, so leaving the listeners in place
    // would keep the activity reachable from its views.
    segmentationView.setOnClickListener(null);
    segmentationView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    cropView.setOnClickListener(null);
    cropView = null;
  }
}

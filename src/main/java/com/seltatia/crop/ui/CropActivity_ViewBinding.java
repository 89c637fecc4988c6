/*
 * Wires CropActivity's next, rotate-right, rotate-left and close views to their click handlers and
 * undoes the wiring on unbind. Each lookup fails if the id is absent from the inflated tree, and
 * each listener is a debouncing one that forwards to the activity. The next view is also stored in
 * the activity's nextButton field.
 */
package com.seltatia.crop.ui;

import android.view.View;

import butterknife.Unbinder;

import com.seltatia.R;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  private View nextView;

  private View rotateRightView;

  private View rotateLeftView;

  private View closeView;

  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is assigned to nextButton and to
    // nextView.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.next, "field 'nextButton' and method 'onNext'");
    target.nextButton = view;
    nextView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNext();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rotate_right, "method 'onRotateRight'");
    rotateRightView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRotateRight();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rotate_left, "method 'onRotateLeft'");
    rotateLeftView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRotateLeft();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.close_button, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  /**
   * Throws if called twice. It detaches every listener, so none of the views keeps a path to the
   * activity.
   */
  @Override
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nextButton = null;

    nextView.setOnClickListener(null);
    nextView = null;
    rotateRightView.setOnClickListener(null);
    rotateRightView = null;
    rotateLeftView.setOnClickListener(null);
    rotateLeftView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

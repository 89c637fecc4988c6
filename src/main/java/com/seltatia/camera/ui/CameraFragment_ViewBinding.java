/*
 * Connects CameraFragment's view fields to views in its inflated layout and later releases them.
 * The constructor looks up each id under the given root and assigns the view to the fragment. The
 * fragment keeps this object as its Unbinder and calls unbind in onDestroyView.
 */
package com.seltatia.camera.ui;

import android.support.v7.widget.AppCompatImageButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.cameraview.CameraView;
import com.seltatia.R;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout; the two typed
    // lookups also throw if the view has a different type.
    target.cameraScreenView = Utils.findRequiredView(source, R.id.camera_screen_view, "field 'cameraScreenView'");
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    target.captureButton = Utils.findRequiredView(source, R.id.capture_button, "field 'captureButton'");
    target.switchCameraButton = Utils.findRequiredView(source, R.id.rotate_camera, "field 'switchCameraButton'");
    target.flashlightButton = Utils.findRequiredViewAsType(source, R.id.flashlight_button, "field 'flashlightButton'", AppCompatImageButton.class);
    target.cameraRationale = Utils.findRequiredView(source, R.id.camera_rationale, "field 'cameraRationale'");
    target.allowCameraPermissionButton = Utils.findRequiredView(source, R.id.allow_camera_permission_button, "field 'allowCameraPermissionButton'");
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the destroyed view hierarchy.
    target.cameraScreenView = null;
    target.cameraView = null;
    target.captureButton = null;
    target.switchCameraButton = null;
    target.flashlightButton = null;
    target.cameraRationale = null;
    target.allowCameraPermissionButton = null;
  }
}

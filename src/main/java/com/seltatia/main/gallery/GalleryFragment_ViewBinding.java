/*
 * ButterKnife binding for GalleryFragment: it assigns the image list and the permission rationale
 * view, and routes two button clicks to openSettings and openCamera. The button views are kept so
 * unbind can detach their listeners.
 */
package com.seltatia.main.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltatia.R;

public final class GalleryFragment_ViewBinding implements Unbinder {
  private GalleryFragment target;

  /**
   * Held only so unbind can remove the click listener later.
   */
  private View galleryPermissionsButton;

  private View takePictureButton;

  public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
    this.target = target;

    View view;
    target.imagesList = Utils.findRequiredViewAsType(source, R.id.images_list, "field 'imagesList'", RecyclerView.class);
    target.permissionView = Utils.findRequiredView(source, R.id.gallery_rationale_permissions, "field 'permissionView'");
    // The description passed here names the target method, so a missing button reports which
    // handler could not be bound.
    view = Utils.findRequiredView(source, R.id.gallery_permissions_button, "method 'openSettings'");
    galleryPermissionsButton = view;
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so one burst
    // of taps opens settings once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.take_picture_button, "method 'openCamera'");
    takePictureButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCamera();
      }
    });
  }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagesList = null;
    target.permissionView = null;

    // Removing the listeners drops their reference to the fragment, which the anonymous classes
    // hold through target.
    galleryPermissionsButton.setOnClickListener(null);
    galleryPermissionsButton = null;
    takePictureButton.setOnClickListener(null);
    takePictureButton = null;
  }
}

/*
 * Declares the injection entry point that DaggerCropComponent implements for CropActivity.
 */
package com.seltatia.crop.ui;

import dagger.Component;

@Component
public interface CropComponent {
  void inject(CropActivity cropActivity);
}

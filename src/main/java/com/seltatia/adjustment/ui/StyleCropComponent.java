/*
 * Declares the single entry point that fills StyleCropActivity's dependencies.
 */
package com.seltatia.adjustment.ui;

import dagger.Component;

@Component
public interface StyleCropComponent {

  void inject(StyleCropActivity styleCropActivity);
}

/*
 * Static setters that write dependencies straight into AdjustmentActivity fields; the field names
 * differ from the method names, so injectPresenter fills adjustmentService and injectNavigator
 * fills viewModelFactory.
 */
package com.seltatia.adjustment.ui;

import com.seltatia.adjustment.segmentation.ImageEditor;
import com.seltatia.widgets.space.SpaceItemFactory;

import dagger.MembersInjector;

public final class AdjustmentActivity_MembersInjector {
  public static void injectPresenter(AdjustmentActivity instance, ImageEditor presenter) {
    instance.adjustmentService = presenter;
  }

  public static void injectNavigator(AdjustmentActivity instance, AdjustmentItemFactory navigator) {
    instance.viewModelFactory = navigator;
  }

  public static void injectSpaceHelper(AdjustmentActivity instance, SpaceItemFactory spaceHelper) {
    instance.spaceModelFactory = spaceHelper;
  }
}

/*
 * Static setters that fill StyleCropActivity fields: the ImageLoader goes into imageProcessor and
 * the EditPhotoFiles into presenterFactory, not into fields matching the method names.
 */
package com.seltatia.adjustment.ui;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.editsession.EditPhotoFiles;

import dagger.MembersInjector;

public final class StyleCropActivity_MembersInjector {
  public static void injectPresenter(StyleCropActivity instance,
      ImageLoader presenterFactory) {
    instance.imageProcessor = presenterFactory;
  }

  public static void injectBitmapSource(StyleCropActivity instance,
      EditPhotoFiles presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}

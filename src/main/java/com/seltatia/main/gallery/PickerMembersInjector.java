/*
 * Static setters for BaseGalleryFragment's three injected fields. DaggerGalleryComponent uses them
 * for both GalleryFragment and BaseGalleryFragment injection, picking the overload by the
 * argument's type.
 */
package com.seltatia.main.gallery;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.android.preferences.JsonPreferences;
import com.seltatia.editsession.OriginalPictureSaver;

import dagger.MembersInjector;

public final class PickerMembersInjector {
  public static void injectField(BaseGalleryFragment instance, ImageLoader neuralEngine) {
    instance.neuralEngine = neuralEngine;
  }

  public static void injectField(BaseGalleryFragment instance, OriginalPictureSaver savePictureService) {
    instance.savePictureService = savePictureService;
  }

  /**
   * The JsonPreferences value is stored in the field named cache.
   */
  public static void injectField(BaseGalleryFragment instance, JsonPreferences imageCache) {
    instance.cache = imageCache;
  }
}

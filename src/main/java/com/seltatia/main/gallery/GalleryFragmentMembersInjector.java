/*
 * Static setters for GalleryFragment's three factory fields. DaggerGalleryComponent calls them
 * after the BaseGalleryFragment fields are set, and each argument type maps to exactly one field.
 */
package com.seltatia.main.gallery;

import com.seltatia.main.gallery.adapter.CameraItemBinder;
import com.seltatia.main.gallery.adapter.HintViewModelFactory;
import com.seltatia.main.gallery.adapter.GalleryImageAdapterFactory;

import dagger.MembersInjector;

public final class GalleryFragmentMembersInjector {
  /**
   * The CameraItemBinder is stored in the field named galleryViewModelFactory.
   */
  public static void injectField(GalleryFragment instance, CameraItemBinder galleryViewModelFactory) {
    instance.galleryViewModelFactory = galleryViewModelFactory;
  }

  public static void injectField(GalleryFragment instance, GalleryImageAdapterFactory imageViewModelFactory) {
    instance.imageViewModelFactory = imageViewModelFactory;
  }

  public static void injectField(GalleryFragment instance, HintViewModelFactory hintViewModelFactory) {
    instance.hintViewModelFactory = hintViewModelFactory;
  }
}

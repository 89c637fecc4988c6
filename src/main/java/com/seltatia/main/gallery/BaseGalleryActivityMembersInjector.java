/*
 * Static setters for BaseGalleryActivity's injected fields, one overload per field type, called by
 * DaggerGalleryComponent. Because the overloads differ only in parameter type, the static type of
 * the argument decides which field is set.
 */
package com.seltatia.main.gallery;

import com.renrevo.imageloader.ImageLoader;
import com.seltatia.editsession.OriginalPictureSaver;
import com.seltatia.main.gallery.adapter.CameraItemBinder;
import com.seltatia.main.gallery.adapter.GalleryImageAdapterFactory;

import dagger.MembersInjector;

public final class BaseGalleryActivityMembersInjector {
  /**
   * Each overload assigns directly, which needs the fields to be package-visible, so this class
   * has to stay in the same package as the activity.
   */
  public static void injectField(BaseGalleryActivity instance, ImageLoader analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectField(BaseGalleryActivity instance, OriginalPictureSaver imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectField(BaseGalleryActivity instance, CameraItemBinder cameraItemBinder) {
    instance.cameraItemBinder = cameraItemBinder;
  }

  public static void injectField(BaseGalleryActivity instance, GalleryImageAdapterFactory imageItemBinder) {
    instance.imageItemBinder = imageItemBinder;
  }
}

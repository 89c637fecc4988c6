/*
 * Writes an ImageFileManager into CropActivity's fileStore field; DaggerCropComponent calls it
 * during injection.
 */
package com.seltatia.crop.ui;

import com.seltatia.infrastructure.files.ImageFileManager;

public final class CropActivity_MembersInjector {
  public static void injectFileStore(CropActivity instance, ImageFileManager fileStore) {
    instance.fileStore = fileStore;
  }
}
